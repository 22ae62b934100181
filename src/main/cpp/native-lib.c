/*
 * The native URL getters of MainApplicationClass. The real addresses stay hidden: each getter
 * returns the setting of its own name from the environment (empty when unset), which points the
 * app at a server on this machine.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_app_germanidictionary_MainApplicationClass_BaseUrlADS(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlADS");
}

JNIEXPORT jstring JNICALL Java_com_app_germanidictionary_MainApplicationClass_BaseUrlGOOGLE(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlGOOGLE");
}

JNIEXPORT jstring JNICALL Java_com_app_germanidictionary_MainApplicationClass_BaseUrlGOOGLEPath(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlGOOGLEPath");
}

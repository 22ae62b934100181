package com.app.germanidictionary.model

/** A row of the sentenseList table. */
class Sentence(val id: String?, val english: String?, val german: String?, val explanation: String?)

/*
 * Opens a prebuilt SQLite dictionary through SQLiteOpenHelper and turns its rows into Word and
 * Sentence lists. prepareDatabase must run before the first query, because it copies the bundled
 * file into the app's database folder only while no file exists there. Each read method gets the
 * writable database, runs rawQuery, builds one model object per row from column positions and
 * closes the cursor in finally. Word reads use the engWords table and columns 0 to 4, and sentence
 * reads use sentenseList and columns 0 to 2 or 3.
 */
package com.app.germanidictionary.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.germanidictionary.AppConstants;
import com.app.germanidictionary.model.Sentence;
import com.app.germanidictionary.model.Word;

import java.io.File;
import java.util.ArrayList;

public final class WordDatabase extends SQLiteOpenHelper {


    /**
     * Used for deleteDatabase and getDatabasePath, and its application context is passed to the
     * copier.
     */
    private final Context context;



    /**
     * The helper creates or opens no file until getWritableDatabase is first called, which leaves
     * prepareDatabase room to place the copied file first.
     */
    public WordDatabase(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    /**
     * Set from AppConstants.dbName in the static block; the helper, deleteDatabase and
     * getDatabaseFile all resolve the same file from this name.
     */
    private static final String databaseName;
    private static final String germanWordsTable = "gerWords";
    private static String englishWordsTable;
    private static final String sentenceListName = "sentenseList";
    private static String sentenceTable;
    private static String englishWordColumn;
    /**
     * The helper compares this with the version stored in the file; a higher value here makes it
     * call onUpgrade on the next open.
     */
    private static int databaseVersion;

    private static String favouriteColumn;

    public static final class Companion {

    }

    public static final Companion companion;
    static {
        companion = new Companion();
        databaseName = AppConstants.dbName;
        englishWordsTable = "engWords";
        sentenceTable = "sentenseList";
        englishWordColumn = "engWord";
        favouriteColumn = "isFav";
        databaseVersion = 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the database file by name and then calls onCreate, which defines no tables; the
        // rows come only from the copied file.
        context.deleteDatabase(databaseName);
        onCreate(db);
    }

    public final void prepareDatabase() {
        // This has to come before any getWritableDatabase call: once the helper has created a file
        // at this path, exists() is true and copyDatabaseIfMissing does nothing.
        copyDatabaseIfMissing();
        File databaseFile = getDatabaseFile();
        databaseFile.exists();
    }

    // Copies the bundled database into the app's database folder on first run
    public final void copyDatabaseIfMissing() {
        File dbFile = getDatabaseFile();
        // Only a missing file triggers the copy, so a file that already exists is kept as it is,
        // even an empty one.
        if (!dbFile.exists()) {
            // Receives the application context, the AppConstants.fontFileName value and the
            // absolute path of the folder from getDatabaseDirectory.
            DatabaseCopier.copyDatabase(
                    context.getApplicationContext(),
                    AppConstants.fontFileName,
                    getDatabaseDirectory().getAbsolutePath());
        }
    }

    public final File getDatabaseDirectory() {
        // The folder where the helper opens databaseName.
        return context.getDatabasePath(databaseName).getParentFile();
    }

    /**
     * If the folder is null, string concatenation turns it into the text "null", which gives the
     * relative path "null/" plus databaseName.
     */
    public final File getDatabaseFile() {
        File directory = getDatabaseDirectory();
        // The database folder followed by databaseName.
        return new File((directory != null ? directory.toString() : null) + "/" + databaseName);
    }

    /**
     * Runs an INSERT through rawQuery. The INSERT returns no rows, so the loop below does not run,
     * and the statement executes when moveToFirst first steps the cursor.
     */
    public final void insertWord(Word data) {
        String selectQuery = "INSERT into " + englishWordsTable
                + " (_id,engWord,explanations,engExplanations,isFav)"
                + " VALUES(?,?,?,'',?)";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns each field into text, so a null object field is stored as the text
        // null; engExplanations always gets the literal empty string from the SQL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{
                String.valueOf(data.getId()),
                String.valueOf(data.getEngWord()),
                String.valueOf(data.getGermanWord()),
                String.valueOf(data.getFavourite())});
        try {
            if (cursor.moveToFirst()) {
                do {
                    String word = (cursor != null ? cursor.getString(1) : null);

                    String explanations = (cursor != null ? cursor.getString(2) : null);

                    String sentences = (cursor != null ? cursor.getString(3) : null);

                    AdLogger.logDebug("db", "SELECTED GET " + word + " :: " + explanations+" ::"+sentences);

                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Closes the helper's shared database; the next method's getWritableDatabase call opens it
        // again.
        db.close();
    }



    /**
     * Sets isFav to flag on the row whose _id equals wordId; if no row has that id, nothing
     * changes and no error is raised.
     */
    public final void updateFavourite(String wordId, String flag) {
        String selectQuery = "UPDATE " + englishWordsTable
                + " SET " + favouriteColumn
                + " = ?" +
                " WHERE  _id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // The bound values follow the placeholders, flag for the SET value and then wordId for the
        // WHERE clause. The UPDATE returns no rows, and it is the moveToFirst call below that
        // steps the cursor and applies the change.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{flag, wordId});
        try {
            if (cursor.moveToFirst()) {
                do {
                    String word = (cursor != null ? cursor.getString(1) : null);

                    String explanations = (cursor != null ? cursor.getString(2) : null);

                    String sentences = (cursor != null ? cursor.getString(3) : null);

                    AdLogger.logDebug("db", "SELECTED GET " + word + " :: " + explanations+" ::"+sentences);

                } while (cursor.moveToNext());
            }

        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final ArrayList<Word> getFavouriteWords() {
        // Selects the rows marked with isFav = 1, as updateFavourite sets them; it returns an
        // empty list when none are marked.
        String sql = "SELECT * FROM " + englishWordsTable + " WHERE " + favouriteColumn + " = 1";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<Word> list = new ArrayList<Word>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Fields are picked by column position, not by name, so this relies on SELECT
                    // * giving _id, engWord, explanations, engExplanations and isFav in the order
                    // that insertWord's column list names them; explanations becomes germanWord
                    // and engExplanations becomes speechs.
                    String id = (cursor != null ? cursor.getString(0) : null);

                    String engWord = (cursor != null ? cursor.getString(1) : null);

                    String germanWord = (cursor != null ? cursor.getString(2) : null);

                    String speechs = (cursor != null ? cursor.getString(3) : null);

                    String favourite = (cursor != null ? cursor.getString(4) : null);

                    AdLogger.logDebug("db", "SELECTED GET " + engWord + " ==" + id + " ::" + germanWord + " :: " + speechs + " :: " + engWord);
                    // engWord is passed to the Word constructor twice, as its second and its sixth
                    // argument.
                    list.add(new Word(id, engWord, germanWord, speechs, favourite,engWord));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public final Word getWordByEnglish(String englishWord) {
        // No wildcard is added, so it is an exact match apart from LIKE's ASCII case-insensitivity.
        // A % or _ in the input still acts as a wildcard.
        String sql = "SELECT * FROM " + englishWordsTable + " WHERE " + englishWordColumn + " LIKE ? LIMIT 1";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{englishWord});
        ArrayList<Word> list = new ArrayList<Word>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);
                    String engWord = (cursor != null ? cursor.getString(1) : null);
                    String germanWord = (cursor != null ? cursor.getString(2) : null);
                    String speechs = (cursor != null ? cursor.getString(3) : null);
                    String favourite = (cursor != null ? cursor.getString(4) : null);
                    AdLogger.logDebug("db", "SELECTED GET " + engWord + " ==" + id + " ::" + germanWord + " :: " + speechs + " :: " + engWord);
                    list.add(new Word(id, engWord, germanWord, speechs, favourite, engWord));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // LIMIT 1 leaves the list with zero or one entry; with zero, get(0) throws
        // IndexOutOfBoundsException, and the catch below handles it.
        try {
            return list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing matched: fall back to a random word
            return getRandomWord();
        }
    }

    public final Word getRandomWord() {


        // ORDER BY RANDOM() gives each row a new random key and sorts on it, so the whole table is
        // read and each call can return a different row.
        String sql = "SELECT * FROM " + englishWordsTable + " ORDER BY RANDOM() LIMIT 1";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[0]);
        ArrayList<Word> list = new ArrayList<Word>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);
                    String engWord = (cursor != null ? cursor.getString(1) : null);
                    String germanWord = (cursor != null ? cursor.getString(2) : null);
                    String speechs = (cursor != null ? cursor.getString(3) : null);
                    String favourite = (cursor != null ? cursor.getString(4) : null);
                    AdLogger.logDebug("db", "SELECTED GET " + engWord + " ==" + id + " ::" + germanWord + " :: " + speechs + " :: " + engWord);
                    list.add(new Word(id, engWord, germanWord, speechs, favourite, engWord));
                } while (cursor.moveToNext());

            }

        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // An empty table makes this throw, and the exception reaches getWordByEnglish's callers as
        // well.
        return list.get(0);
    }

    /**
     * Returns up to ten distinct random rows, or all rows in random order when the table holds
     * fewer; unlike getRandomWord, an empty table gives an empty list instead of an exception.
     */
    public final ArrayList<Word> getRandomWords() {
        String sql = "SELECT * FROM " + englishWordsTable + " ORDER BY RANDOM() LIMIT 10";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[0]);
        ArrayList<Word> list = new ArrayList<Word>();
        try {
            // getCount runs the query at this point; with zero rows the loop is skipped, the same
            // as when moveToFirst returns false.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String id =
                                (cursor != null ? cursor.getString(0) : null);

                        String engWord =
                                (cursor != null ? cursor.getString(1) : null);

                        String germanWord =
                                (cursor != null ? cursor.getString(2) : null);

                        String speechs =
                                (cursor != null ? cursor.getString(3) : null);

                        String favourite =
                                (cursor != null ? cursor.getString(4) : null);

                        AdLogger.logDebug("db", "SELECTED GET " + engWord + " ==" + id +
                                " ::" + germanWord + " :: " + speechs + " :: " + engWord);

                        list.add(new Word(id, engWord, germanWord, speechs, favourite,
                                engWord));


                    } while (cursor.moveToNext());
                }
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return list;
    }

    /**
     * Prefix search: "app" becomes "app%" and matches engWord values such as apple or application,
     * case-insensitively for ASCII letters, up to 20 rows. An empty str matches every row and
     * gives the first 20, and a null str becomes the pattern "null%".
     */
    public final ArrayList<Word> searchWords(String str) {
        String sql = "SELECT * FROM " + englishWordsTable + " WHERE " + englishWordColumn + " LIKE ? LIMIT 20";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{str + "%"});
        ArrayList<Word> list = new ArrayList<Word>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);
                    AdLogger.logDebug("db", "RSS GET " + id);
                    String engWord = (cursor != null ? cursor.getString(1) : null);
                    String germanWord = (cursor != null ? cursor.getString(2) : null);
                    String speechs = (cursor != null ? cursor.getString(3) : null);
                    String favourite = (cursor != null ? cursor.getString(4) : null);
                    AdLogger.logDebug("db", "SELECTED GET " + engWord + " ==" + id + " ::" + germanWord + " :: " + speechs + " :: " + engWord);
                    list.add(new Word(id, engWord, germanWord, speechs, favourite, engWord));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Picks up to ten random rows from sentenseList and reads only columns 0 to 2.
     */
    public final ArrayList<Sentence> getRandomSentences() {


        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT * FROM "
                + sentenceTable + " ORDER BY RANDOM() LIMIT 10";
        Log.e("query", "=>" + sql);
        Cursor cursor = db.rawQuery(sql,null);
        ArrayList<Sentence> sentenceArrayList = new ArrayList<Sentence>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);
                    String engSentence = (cursor != null ? cursor.getString(1) : null);

                    String germanSentences = (cursor != null ? cursor.getString(2) : null);
                    String englishExp = "";
                    AdLogger.logDebug("db", "SELECTEDSQL " + id + " :: " + engSentence + " :: " + germanSentences + ":: " + englishExp + " :: ");
                    // In this method each Sentence gets the literal "Comman" as its fourth
                    // argument, while searchSentences passes the empty string there.
                    sentenceArrayList.add(new Sentence(id, engSentence, germanSentences, "Comman"));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sentenceArrayList;
    }

    /**
     * Substring search on the english column: "go" becomes "%go%" and matches anywhere in a
     * sentence, up to ten rows. An empty searchStr gives "%%", which matches every row.
     */
    public final ArrayList<Sentence> searchSentences(String searchStr) {


        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT * FROM " + sentenceTable + " WHERE english LIKE ? LIMIT 10";

        Cursor cursor = db.rawQuery(sql, new String[]{"%"+searchStr + "%"});
        // Calling getCount makes SQLite run the query here, before the loop reads the result.
        Log.e("query", sql + "=>" + cursor.getCount());
        ArrayList<Sentence> sentenceArrayList = new ArrayList<Sentence>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);

                    String engSentence = (cursor != null ? cursor.getString(1) : null);

                    String germanSentences = (cursor != null ? cursor.getString(2) : null);
                    String englishExp = "";
                    AdLogger.logDebug("db", "SELECTEDSQL " + id + " :: " + engSentence + " :: " + germanSentences + ":: " + englishExp + " :: ");
                    sentenceArrayList.add(new Sentence(id, engSentence, germanSentences, englishExp));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sentenceArrayList;
    }

    /**
     * Prefix search on english with a 40-row cap; unlike the other sentence readers, it also reads
     * column 3 and passes it as the fourth Sentence argument.
     */
    public final ArrayList<Sentence> searchSentencesByStart(String searchStr) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT * FROM " + sentenceTable + " WHERE english LIKE ? LIMIT 40";

        Cursor cursor = db.rawQuery(sql, new String[]{searchStr + "%"});
        Log.e("query", sql + "=>" + cursor.getCount());
        ArrayList<Sentence> sentenceArrayList = new ArrayList<Sentence>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String id = (cursor != null ? cursor.getString(0) : null);
                    String engSentence = (cursor != null ? cursor.getString(1) : null);
                    String germanSentences = (cursor != null ? cursor.getString(2) : null);
                    String englishExp = (cursor != null ? cursor.getString(3) : null);

                    AdLogger.logDebug("db", "SELECTEDSQL " + id + " :: " + engSentence + " :: " + germanSentences + "::" + englishExp + " :: ");
                    // Same order as the other sentence builders: English, German, then column 3.
                    sentenceArrayList.add(new Sentence(id, engSentence, germanSentences, englishExp));
                } while (cursor.moveToNext());
            }

            // A return inside try still runs the finally block, so the cursor is closed after the
            // list has been built.
            return sentenceArrayList;
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

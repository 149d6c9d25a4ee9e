/*
 * Concrete Room database. It builds the SQLite open helper whose callback creates, drops, opens
 * and validates the QuestionBankDbModel table. It also sets up change tracking for that table,
 * empties it on request and lazily creates the DAO. When a file opens, RoomOpenHelper compares the
 * stored identity hash and version against the values given here. It then calls createAllTables
 * for a new file, dropAllTables on destructive fallback, and onValidateSchema to check that the
 * live table matches the declared columns. Callbacks registered on the builder run after each of
 * these events.
 */
package com.lorviria.geti.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorviria.geti.db.dao.QuestionBankDataAccessObject;
import com.lorviria.geti.db.dao.QuestionBankDataAccessObject_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO. It is volatile so the unlocked read in questionBankDao sees a fully built object
  // once another thread has set it.
  private volatile QuestionBankDataAccessObject _questionBankDataAccessObject;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 must equal the @Database version. The two hash strings passed after the delegate
    // are checked against room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared INTEGER NOT NULL come from the entity's primitive fields (id,
        // questionTime, isAttempted), and the nullable columns come from boxed or reference
        // fields. This column list must stay in step with onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionBankDbModel` (`id` INTEGER NOT NULL, `exam_id` INTEGER, `question_type` TEXT, `question_name` TEXT, `question_time` INTEGER NOT NULL, `marks` INTEGER, `options` TEXT, `nextQuestionType` TEXT, `answer` TEXT, `selectedOption` TEXT, `subjectiveAttemptType` TEXT, `isAttempted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema hash so a later open can tell whether the file matches this schema.
        // OR REPLACE keeps this to a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15db2697e381dd09c7e1866814e362b9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the table is dropped, each registered callback receives onDestructiveMigration
        // with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `QuestionBankDbModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle on the RoomDatabase and installs invalidation tracking on it
        // before the user onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before a migration runs. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected table description. Each Column gives name, SQL type, NOT NULL flag and
        // primary-key position. Only id has position 1, and only id, question_time and isAttempted
        // are required.
        final HashMap<String, TableInfo.Column> _columnsQuestionBankDbModel = new HashMap<String, TableInfo.Column>(12);
        _columnsQuestionBankDbModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("question_type", new TableInfo.Column("question_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("question_name", new TableInfo.Column("question_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("question_time", new TableInfo.Column("question_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("marks", new TableInfo.Column("marks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("nextQuestionType", new TableInfo.Column("nextQuestionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("selectedOption", new TableInfo.Column("selectedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("subjectiveAttemptType", new TableInfo.Column("subjectiveAttemptType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionBankDbModel.put("isAttempted", new TableInfo.Column("isAttempted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionBankDbModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionBankDbModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionBankDbModel = new TableInfo("QuestionBankDbModel", _columnsQuestionBankDbModel, _foreignKeysQuestionBankDbModel, _indicesQuestionBankDbModel);
        // Reads the actual table from the file. Any difference in columns, types, nullability,
        // keys or indices makes Room refuse to open it, with the expected and found descriptions
        // in the message.
        final TableInfo _existingQuestionBankDbModel = TableInfo.read(_db, "QuestionBankDbModel");
        if (!_infoQuestionBankDbModel.equals(_existingQuestionBankDbModel)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionBankDbModel(com.lorviria.geti.db.db_models.QuestionBankDbModel).\n"
                  + " Expected:\n" + _infoQuestionBankDbModel + "\n"
                  + " Found:\n" + _existingQuestionBankDbModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15db2697e381dd09c7e1866814e362b9", "be3e890bc7a6a1ada9bbaca7b87ecd0c");
    // The helper takes the builder's database name and this callback, and it is created through
    // the open-helper factory set on the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, and only QuestionBankDbModel is tracked, so writes to
    // it re-run the LiveData queries observed from the DAO.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "QuestionBankDbModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the method deletes rows and may vacuum the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows rather than dropping the table, so the schema and the stored hash stay valid.
      _db.execSQL("DELETE FROM `QuestionBankDbModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves logged changes into the main
      // file. VACUUM, which SQLite rejects inside a transaction, runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuestionBankDataAccessObject questionBankDao() {
    // Double-checked lazy creation. The fast path returns the cached DAO without locking, and the
    // re-check inside synchronized stops two threads from each building one.
    if (_questionBankDataAccessObject != null) {
      return _questionBankDataAccessObject;
    } else {
      synchronized(this) {
        if(_questionBankDataAccessObject == null) {
          _questionBankDataAccessObject = new QuestionBankDataAccessObject_Impl(this);
        }
        return _questionBankDataAccessObject;
      }
    }
  }
}

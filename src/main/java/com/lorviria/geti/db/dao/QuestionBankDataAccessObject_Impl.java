/*
 * Maps QuestionBankDbModel objects to and from rows of the QuestionBankDbModel table through
 * Room's SQLite wrappers. Writes go through reusable insertion and deletion adapters, or through
 * one shared prepared statement per update query. Each write is bound and then run inside its own
 * transaction on the wrapped database. Reads bind a pooled RoomSQLiteQuery, walk a Cursor and copy
 * every column into a fresh model. Three reads return LiveData that re-runs its query while
 * observed whenever a write through the same RoomDatabase invalidates the table, and the others
 * block the calling thread and return directly. The options list is kept in one text column via
 * Converters, and the attempted flag is stored as the integer 1 or 0.
 */
package com.lorviria.geti.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.db.type_converter.Converters;
import com.lorviria.geti.dto.beans.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface over one RoomDatabase. Every adapter and shared statement is built
 * once in the constructor and reused by every later call, so a single instance serves the whole
 * lifetime of the database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionBankDataAccessObject_Impl implements QuestionBankDataAccessObject {
  // Database that every adapter, statement and query in this class runs against. It also supplies
  // the transaction calls and the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Binds all twelve columns of a model into an INSERT OR REPLACE. Inserting a model whose id
  // already exists therefore replaces that row instead of failing with a constraint error.
  private final EntityInsertionAdapter<QuestionBankDbModel> __insertionAdapterOfQuestionBankDbModel;

  // Deletes by primary key only. Every other field of the passed model is ignored, so a stale copy
  // with the right id still removes the row.
  private final EntityDeletionOrUpdateAdapter<QuestionBankDbModel> __deletionAdapterOfQuestionBankDbModel;

  // Shared prepared statements hold one compiled statement for reuse and hand out a new one when
  // it is already taken. Each acquire must be paired with a release so the next caller can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Sets answer and isAttempted by id and leaves selectedOption and the other columns untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAnswerById;

  // Sets answer, selectedOption and isAttempted by id. The SQL takes five arguments even though
  // the method takes four.
  private final SharedSQLiteStatement __preparedStmtOfUpdateObjectiveAnswerById;

  // Changes only subjectiveAttemptType for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSubjectiveAnswerModeById;

  // Builds each adapter and statement against the given database. Only the SQL text is defined
  // here, and statements are compiled when they are first acquired.
  public QuestionBankDataAccessObject_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionBankDbModel = new EntityInsertionAdapter<QuestionBankDbModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 12 used in bind below, so a column
        // added or moved must be changed in both places.
        return "INSERT OR REPLACE INTO `QuestionBankDbModel` (`id`,`exam_id`,`question_type`,`question_name`,`question_time`,`marks`,`options`,`nextQuestionType`,`answer`,`selectedOption`,`subjectiveAttemptType`,`isAttempted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionBankDbModel value) {
        // The id is bound as a long with no null branch, so a model always writes whatever id it
        // holds, including 0.
        stmt.bindLong(1, value.getId());
        // Nullable wrapper fields get bindNull so SQL NULL is stored rather than a default number.
        // Reads reverse this with isNull checks for exam_id and marks.
        if (value.getExamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExamId());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestionType());
        }
        if (value.getQuestionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionName());
        }
        // questionTime has no null branch and is always stored as a long.
        stmt.bindLong(5, value.getQuestionTime());
        if (value.getMarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMarks());
        }
        // The options list is flattened to one string by Converters. A null result from the
        // converter is stored as SQL NULL rather than as text.
        final String _tmp = Converters.fromArrayList(value.getOptions());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getNextQuestionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNextQuestionType());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAnswer());
        }
        if (value.getSelectedOption() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelectedOption());
        }
        if (value.getSubjectiveAttemptType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubjectiveAttemptType());
        }
        // The flag is stored as an integer: true becomes 1 and false becomes 0. Reads turn any
        // non-zero value back into true.
        final int _tmp_1 = value.getAttempted() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
    this.__deletionAdapterOfQuestionBankDbModel = new EntityDeletionOrUpdateAdapter<QuestionBankDbModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. This is the same key the insertion adapter replaces on.
        return "DELETE FROM `QuestionBankDbModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionBankDbModel value) {
        // Only index 1 is bound, taken from the model's id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single argument is bound as text from a String id.
        final String _query = "DELETE FROM QuestionBankDbModel WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAnswerById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three placeholders are bound in order as answer, isAttempted and id.
        final String _query = "UPDATE QuestionBankDbModel SET answer = ?,isAttempted = ?  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateObjectiveAnswerById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL reads everything after "isAttempted =" as one expression: the bound flag OR-ed with
        // a check that both the old value and the fourth argument are NULL. For true it yields 1
        // and for false it yields 0, because 0 IS NULL is false. This is why the same flag is
        // bound twice below.
        final String _query = "UPDATE QuestionBankDbModel SET answer = ?,selectedOption = ?,isAttempted = ? or (isAttempted is null and ? is null)  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubjectiveAnswerModeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: the mode text, then the id.
        final String _query = "UPDATE QuestionBankDbModel SET subjectiveAttemptType = ?  WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertAll(final QuestionBankDbModel questionBankDbModel) {
    // Room's guard against running this blocking call inside a suspending transaction. It runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id of the inserted or replacing row, boxed into the Long
      // return value.
      long _result = __insertionAdapterOfQuestionBankDbModel.insertAndReturnId(questionBankDbModel);
      // Marking success before endTransaction is what commits. If the insert throws, this line is
      // skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuestionBankDbModel questionBankDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same INSERT OR REPLACE as insertAll, but the new row id is not returned.
      __insertionAdapterOfQuestionBankDbModel.insert(questionBankDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QuestionBankDbModel questionBankDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's id and runs the DELETE. If no row has that id, nothing changes
      // and no error is raised.
      __deletionAdapterOfQuestionBankDbModel.handle(questionBankDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String topicId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and the same instance must be released in finally
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" is never true in SQL, so nothing is deleted.
    if (topicId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, topicId);
    }
    // The transaction begins only after binding, so a failure while binding never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the statement returns to the
      // shared slot even when execution throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateAnswerById(final Integer questionId, final String questionAnswer,
      final Boolean isAttempted) {
    // Binding order here must follow the placeholder order in the SQL: answer at 1, flag at 2, id
    // at 3.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswerById.acquire();
    int _argIndex = 1;
    // A null answer clears the stored answer to NULL rather than leaving it unchanged.
    if (questionAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionAnswer);
    }
    _argIndex = 2;
    final Integer _tmp;
    // Boolean mapping: null becomes SQL NULL, true becomes 1 and false becomes 0. For example,
    // passing Boolean.TRUE stores 1 and passing null stores NULL.
    if (isAttempted == null) {
      _tmp = null;
    } else {
      _tmp = isAttempted ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    // A null questionId binds NULL, so the WHERE clause matches no row and the update does
    // nothing.
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an unknown id silently updates nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAnswerById.release(_stmt);
    }
  }

  @Override
  public void updateObjectiveAnswerById(final Integer questionId, final String questionAnswer,
      final String selectedChoiceOption, final Boolean isAttempted) {
    __db.assertNotSuspendingTransaction();
    // Five placeholders are bound: answer, selectedOption, the flag twice, then the id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateObjectiveAnswerById.acquire();
    int _argIndex = 1;
    if (questionAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionAnswer);
    }
    _argIndex = 2;
    // A null selectedChoiceOption clears the stored option to NULL.
    if (selectedChoiceOption == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selectedChoiceOption);
    }
    // First copy of the flag, which the SET expression OR-s with the NULL check.
    _argIndex = 3;
    final Integer _tmp;
    if (isAttempted == null) {
      _tmp = null;
    } else {
      _tmp = isAttempted ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // Second copy of the same flag, converted the same way, for the "? is null" test inside the
    // SET expression.
    _argIndex = 4;
    final Integer _tmp_1;
    if (isAttempted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isAttempted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    // The id goes last, at index 5, matching the WHERE placeholder.
    _argIndex = 5;
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // Only the row with this id is touched, and a missing id changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateObjectiveAnswerById.release(_stmt);
    }
  }

  @Override
  public void updateSubjectiveAnswerModeById(final Integer questionId,
      final String questionAnswerMode) {
    // Same acquire, bind, execute and release pattern as the other updates.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubjectiveAnswerModeById.acquire();
    int _argIndex = 1;
    // A null mode is stored as SQL NULL.
    if (questionAnswerMode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionAnswerMode);
    }
    _argIndex = 2;
    // A null questionId matches no row, so nothing is updated.
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even if executeUpdateDelete threw.
      __preparedStmtOfUpdateSubjectiveAnswerModeById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuestionBankDbModel>> getAll(final int examId) {
    final String _sql = "SELECT * FROM QuestionBankDbModel WHERE exam_id= ?";
    // The query is acquired from Room's pool with room for one argument. It is bound here once, so
    // this LiveData always re-queries the same examId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    // The callable runs on Room's query executor each time the QuestionBankDbModel table is
    // invalidated while observers are active. The false argument runs each query without wrapping
    // it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionBankDbModel"}, false, new Callable<List<QuestionBankDbModel>>() {
      @Override
      public List<QuestionBankDbModel> call() throws Exception {
        // Runs the bound query again on every invalidation, and the cursor is closed in finally
        // each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. A missing column throws here
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
          final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
          final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
          final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
          final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
          final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
          // The cursor's row count sizes the list. An exam with no rows yields an empty list,
          // never null.
          final List<QuestionBankDbModel> _result = new ArrayList<QuestionBankDbModel>(_cursor.getCount());
          // Each row becomes a new model, so observers never share instances between emissions.
          while(_cursor.moveToNext()) {
            final QuestionBankDbModel _item;
            _item = new QuestionBankDbModel();
            // id is read as an int with no null check.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpExamId;
            // exam_id goes through isNull so a NULL column becomes a null Integer rather than 0.
            if (_cursor.isNull(_cursorIndexOfExamId)) {
              _tmpExamId = null;
            } else {
              _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            }
            _item.setExamId(_tmpExamId);
            final String _tmpQuestionType;
            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
            _item.setQuestionType(_tmpQuestionType);
            final String _tmpQuestionName;
            _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
            _item.setQuestionName(_tmpQuestionName);
            final long _tmpQuestionTime;
            _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
            _item.setQuestionTime(_tmpQuestionTime);
            final Integer _tmpMarks;
            // marks follows the same NULL-to-null rule as exam_id.
            if (_cursor.isNull(_cursorIndexOfMarks)) {
              _tmpMarks = null;
            } else {
              _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
            }
            _item.setMarks(_tmpMarks);
            final ArrayList<Option> _tmpOptions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOptions);
            // Converters rebuilds the options list from the stored text, the reverse of
            // fromArrayList in the insert adapter.
            _tmpOptions = Converters.fromString(_tmp);
            _item.setOptions(_tmpOptions);
            final String _tmpNextQuestionType;
            _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
            _item.setNextQuestionType(_tmpNextQuestionType);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _item.setAnswer(_tmpAnswer);
            final String _tmpSelectedOption;
            _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
            _item.setSelectedOption(_tmpSelectedOption);
            final String _tmpSubjectiveAttemptType;
            _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
            _item.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
            final boolean _tmpAttempted;
            final int _tmp_1;
            // Non-zero means attempted. For example, a stored 1 gives true and a stored 0 gives
            // false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpAttempted = _tmp_1 != 0;
            _item.setAttempted(_tmpAttempted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected. Releasing it
        // earlier would let the pool hand it to another query while this LiveData still re-runs
        // it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<QuestionBankDbModel> getById(final String topicId) {
    // The id is bound as text from the String parameter. A null topicId binds NULL, which matches
    // nothing.
    final String _sql = "SELECT * FROM QuestionBankDbModel WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    // Observes the same table as getAll, so any write to the table triggers a re-query of this one
    // row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionBankDbModel"}, false, new Callable<QuestionBankDbModel>() {
      @Override
      public QuestionBankDbModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
          final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
          final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
          final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
          final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
          final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
          final QuestionBankDbModel _result;
          // Only the first row is mapped. If none matches, the result is null.
          if(_cursor.moveToFirst()) {
            _result = new QuestionBankDbModel();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpExamId;
            if (_cursor.isNull(_cursorIndexOfExamId)) {
              _tmpExamId = null;
            } else {
              _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            }
            _result.setExamId(_tmpExamId);
            final String _tmpQuestionType;
            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
            _result.setQuestionType(_tmpQuestionType);
            final String _tmpQuestionName;
            _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
            _result.setQuestionName(_tmpQuestionName);
            final long _tmpQuestionTime;
            _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
            _result.setQuestionTime(_tmpQuestionTime);
            final Integer _tmpMarks;
            if (_cursor.isNull(_cursorIndexOfMarks)) {
              _tmpMarks = null;
            } else {
              _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
            }
            _result.setMarks(_tmpMarks);
            final ArrayList<Option> _tmpOptions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOptions);
            _tmpOptions = Converters.fromString(_tmp);
            _result.setOptions(_tmpOptions);
            final String _tmpNextQuestionType;
            _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
            _result.setNextQuestionType(_tmpNextQuestionType);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _result.setAnswer(_tmpAnswer);
            final String _tmpSelectedOption;
            _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
            _result.setSelectedOption(_tmpSelectedOption);
            final String _tmpSubjectiveAttemptType;
            _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
            _result.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
            final boolean _tmpAttempted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpAttempted = _tmp_1 != 0;
            _result.setAttempted(_tmpAttempted);
          } else {
            // With no matching row the LiveData emits null, so observers must handle a missing
            // question.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getAll, tied to the life of this callable.
        _statement.release();
      }
    });
  }

  @Override
  public List<QuestionBankDbModel> loadAllByIds(final int[] topicIds) {
    // Builds "SELECT * FROM QuestionBankDbModel WHERE id IN (?,?,...)" with one placeholder per
    // array element. For example, {3, 7} gives "IN (?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM QuestionBankDbModel WHERE id IN (");
    // A null array throws here. An empty array produces an empty IN list, which SQLite accepts and
    // which matches no rows.
    final int _inputSize = topicIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. For example, {3, 7} binds 3 at 1 and 7 at
    // 2. An array longer than SQLite's bound-parameter limit makes the query fail.
    for (int _item : topicIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The guard runs just before the blocking query, after the SQL is built.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread. With no ORDER BY, rows may not follow the input
    // order, and duplicate ids still return each row once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
      final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
      final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
      final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
      final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
      // Sized from the cursor, so the list holds only the ids that exist.
      final List<QuestionBankDbModel> _result = new ArrayList<QuestionBankDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionBankDbModel _item_1;
        _item_1 = new QuestionBankDbModel();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpExamId;
        if (_cursor.isNull(_cursorIndexOfExamId)) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
        }
        _item_1.setExamId(_tmpExamId);
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        _item_1.setQuestionType(_tmpQuestionType);
        final String _tmpQuestionName;
        _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
        _item_1.setQuestionName(_tmpQuestionName);
        final long _tmpQuestionTime;
        _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
        _item_1.setQuestionTime(_tmpQuestionTime);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _item_1.setMarks(_tmpMarks);
        final ArrayList<Option> _tmpOptions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOptions);
        // Options are decoded per row through Converters, as in every other read.
        _tmpOptions = Converters.fromString(_tmp);
        _item_1.setOptions(_tmpOptions);
        final String _tmpNextQuestionType;
        _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
        _item_1.setNextQuestionType(_tmpNextQuestionType);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item_1.setAnswer(_tmpAnswer);
        final String _tmpSelectedOption;
        _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
        _item_1.setSelectedOption(_tmpSelectedOption);
        final String _tmpSubjectiveAttemptType;
        _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
        _item_1.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
        final boolean _tmpAttempted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttempted);
        _tmpAttempted = _tmp_1 != 0;
        _item_1.setAttempted(_tmpAttempted);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query are both released in finally, since this call owns the query for just its
      // own duration.
      _statement.release();
    }
  }

  @Override
  public QuestionBankDbModel findByName(final String subTopicTitle) {
    // The title is used as the LIKE pattern as given, so any % or _ in it acts as a wildcard.
    // Without them, it matches equal text, ignoring ASCII case by SQLite's default. With no ORDER
    // BY, LIMIT 1 returns an unspecified row among several matches. SQLite table names ignore
    // case, so this names the same table.
    final String _sql = "SELECT * FROM Questionbankdbmodel WHERE question_name LIKE ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and "LIKE NULL" matches no row, so the method returns null.
    if (subTopicTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subTopicTitle);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
      final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
      final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
      final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
      final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
      final QuestionBankDbModel _result;
      // Only the first matching row is mapped into the result.
      if(_cursor.moveToFirst()) {
        _result = new QuestionBankDbModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpExamId;
        if (_cursor.isNull(_cursorIndexOfExamId)) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
        }
        _result.setExamId(_tmpExamId);
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        _result.setQuestionType(_tmpQuestionType);
        final String _tmpQuestionName;
        _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
        _result.setQuestionName(_tmpQuestionName);
        final long _tmpQuestionTime;
        _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
        _result.setQuestionTime(_tmpQuestionTime);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _result.setMarks(_tmpMarks);
        final ArrayList<Option> _tmpOptions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOptions);
        _tmpOptions = Converters.fromString(_tmp);
        _result.setOptions(_tmpOptions);
        final String _tmpNextQuestionType;
        _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
        _result.setNextQuestionType(_tmpNextQuestionType);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.setAnswer(_tmpAnswer);
        final String _tmpSelectedOption;
        _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
        _result.setSelectedOption(_tmpSelectedOption);
        final String _tmpSubjectiveAttemptType;
        _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
        _result.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
        final boolean _tmpAttempted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttempted);
        _tmpAttempted = _tmp_1 != 0;
        _result.setAttempted(_tmpAttempted);
      } else {
        // Null means no question name matched the pattern.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released in finally together with the cursor.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<QuestionBankDbModel>> getAllAttempted(final int examId,
      final boolean attempted) {
    // Filters one exam by the stored flag. Rows whose isAttempted is NULL match neither true nor
    // false.
    final String _sql = "SELECT * FROM QuestionBankDbModel WHERE exam_id= ? AND isAttempted=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to match how the insert adapter stores it. For example, false
    // selects rows storing 0.
    final int _tmp = attempted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Both arguments are fixed at creation, and the table invalidation re-runs the same filter.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionBankDbModel"}, false, new Callable<List<QuestionBankDbModel>>() {
      @Override
      public List<QuestionBankDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
          final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
          final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
          final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
          final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
          final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
          // An exam with no matching rows yields an empty list.
          final List<QuestionBankDbModel> _result = new ArrayList<QuestionBankDbModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionBankDbModel _item;
            _item = new QuestionBankDbModel();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpExamId;
            if (_cursor.isNull(_cursorIndexOfExamId)) {
              _tmpExamId = null;
            } else {
              _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            }
            _item.setExamId(_tmpExamId);
            final String _tmpQuestionType;
            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
            _item.setQuestionType(_tmpQuestionType);
            final String _tmpQuestionName;
            _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
            _item.setQuestionName(_tmpQuestionName);
            final long _tmpQuestionTime;
            _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
            _item.setQuestionTime(_tmpQuestionTime);
            final Integer _tmpMarks;
            if (_cursor.isNull(_cursorIndexOfMarks)) {
              _tmpMarks = null;
            } else {
              _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
            }
            _item.setMarks(_tmpMarks);
            final ArrayList<Option> _tmpOptions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
            // Options are decoded through Converters from the row's stored text.
            _tmpOptions = Converters.fromString(_tmp_1);
            _item.setOptions(_tmpOptions);
            final String _tmpNextQuestionType;
            _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
            _item.setNextQuestionType(_tmpNextQuestionType);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _item.setAnswer(_tmpAnswer);
            final String _tmpSelectedOption;
            _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
            _item.setSelectedOption(_tmpSelectedOption);
            final String _tmpSubjectiveAttemptType;
            _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
            _item.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
            final boolean _tmpAttempted;
            final int _tmp_2;
            // Read back with the same non-zero rule used by the other reads.
            _tmp_2 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpAttempted = _tmp_2 != 0;
            _item.setAttempted(_tmpAttempted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Deferred release, as in the other LiveData reads.
        _statement.release();
      }
    });
  }

  @Override
  public QuestionBankDbModel getSubAllAttempted(final int examId, final int questionId) {
    // Requires both the exam and the id to match, so an id belonging to another exam returns null.
    final String _sql = "SELECT * FROM QuestionBankDbModel WHERE exam_id= ? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound as longs from the int parameters.
    _statement.bindLong(_argIndex, examId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    // Blocking read: the guard runs right before the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
      final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "question_name");
      final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfNextQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionType");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
      final int _cursorIndexOfSubjectiveAttemptType = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectiveAttemptType");
      final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttempted");
      final QuestionBankDbModel _result;
      // Only the first matching row is mapped into the result.
      if(_cursor.moveToFirst()) {
        _result = new QuestionBankDbModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpExamId;
        if (_cursor.isNull(_cursorIndexOfExamId)) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
        }
        _result.setExamId(_tmpExamId);
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        _result.setQuestionType(_tmpQuestionType);
        final String _tmpQuestionName;
        _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
        _result.setQuestionName(_tmpQuestionName);
        final long _tmpQuestionTime;
        _tmpQuestionTime = _cursor.getLong(_cursorIndexOfQuestionTime);
        _result.setQuestionTime(_tmpQuestionTime);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _result.setMarks(_tmpMarks);
        final ArrayList<Option> _tmpOptions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOptions);
        _tmpOptions = Converters.fromString(_tmp);
        _result.setOptions(_tmpOptions);
        final String _tmpNextQuestionType;
        _tmpNextQuestionType = _cursor.getString(_cursorIndexOfNextQuestionType);
        _result.setNextQuestionType(_tmpNextQuestionType);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.setAnswer(_tmpAnswer);
        final String _tmpSelectedOption;
        _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
        _result.setSelectedOption(_tmpSelectedOption);
        final String _tmpSubjectiveAttemptType;
        _tmpSubjectiveAttemptType = _cursor.getString(_cursorIndexOfSubjectiveAttemptType);
        _result.setSubjectiveAttemptType(_tmpSubjectiveAttemptType);
        final boolean _tmpAttempted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttempted);
        _tmpAttempted = _tmp_1 != 0;
        _result.setAttempted(_tmpAttempted);
      } else {
        // No row for this exam and id pair gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor is closed.
      _statement.release();
    }
  }
}

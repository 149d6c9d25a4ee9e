/*
 * Room query contract for the question table. It provides LiveData reads of an exam's questions
 * sorted by marks, direct reads of single rows, inserts and deletes, and updates that record an
 * answer by question id. The LiveData queries re-run whenever the table changes.
 */
package com.lorviria.geti.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.lorviria.geti.db.db_models.QuestionBankDbModel;

import java.util.List;

@Dao
public interface QuestionBankDataAccessObject {

    /**
     * Results are sorted by marks, so grouping them with convertToHeaderList gives headers running
     * from the lowest mark to the highest.
     */
    @Query("SELECT * FROM QuestionBankDbModel WHERE exam_id IS :examId order by marks asc")
    LiveData<List<QuestionBankDbModel>> getAll(int examId);

    /**
     * isAttempted is stored as 0 or 1, so passing false returns the questions not yet attempted.
     */
    @Query("SELECT * FROM QuestionBankDbModel WHERE exam_id IS :examId AND isAttempted IS :isAttempted order by marks asc")
    LiveData<List<QuestionBankDbModel>> getAllAttempted(int examId, boolean isAttempted);

    /**
     * Runs synchronously and returns null when no row has both ids.
     */
    @Query("SELECT * FROM QuestionBankDbModel WHERE exam_id= :examId AND id=:questionId")
    QuestionBankDbModel getSubAllAttempted(int examId,int questionId);

    @Query("SELECT * FROM QuestionBankDbModel WHERE id IN (:userIds)")
    List<QuestionBankDbModel> loadAllByIds(int[] userIds);

    /**
     * name is used as a LIKE pattern, so wildcards must come from the caller. Only the first match
     * is returned, in no set order.
     */
    @Query("SELECT * FROM QuestionBankDbModel WHERE question_name LIKE :name LIMIT 1")
    QuestionBankDbModel findByName(String name);

    @Query("SELECT * FROM QuestionBankDbModel WHERE id=:id")
    LiveData<QuestionBankDbModel> getById(String id);

    @Query("UPDATE QuestionBankDbModel SET subjectiveAttemptType =:answerType WHERE id=:id")
    void updateSubjectiveAnswerModeById(Integer id,String answerType);

    /**
     * Changes only the named columns of that row. An id with no row changes nothing.
     */
    @Query("UPDATE QuestionBankDbModel SET answer =:answer, isAttempted =:isAttempted WHERE id=:id")
    void updateAnswerById(Integer id,String answer,Boolean isAttempted);

    @Query("UPDATE QuestionBankDbModel SET selectedOption =:selectedOption, answer =:answer, isAttempted =:isAttempted WHERE id=:id")
    void updateObjectiveAnswerById(Integer id,String selectedOption,String answer,Boolean isAttempted);

    /**
     * No conflict strategy is set, so inserting an id that already exists aborts with a constraint
     * error.
     */
    @Insert
    void insert(QuestionBankDbModel questionBankDbModel);

    @Insert
    Long insertAll(QuestionBankDbModel questionBankDbModel);

    @Query("DELETE FROM QuestionBankDbModel WHERE id = :id")
    void deleteById(String id);

    /**
     * Matches the row by the model's primary key only; the other field values play no part.
     */
    @Delete
    void delete(QuestionBankDbModel questionBankDbModel);
}

/*
 * Writes one question with two options to the app's Room database on a worker thread, marks it
 * answered, reads it back by id and checks the text, option order, answer and attempted flag.
 */
package com.lorviria.geti.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorviria.geti.db.dao.QuestionBankDataAccessObject;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.beans.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorviria.geti.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(AppTestRunner.class)
public class QuestionBankDaoTest {

    @Test
    public void questionWithOptionsAndAnswerRoundTrips() throws Exception {
        QuestionBankDataAccessObject dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).questionBankDao();
        ArrayList<Option> options = new ArrayList<>();
        options.add(new Option("Paris", "a"));
        options.add(new Option("Rome", "b"));
        // Room refuses queries on the main thread, as the app's disk executor avoids them.
        Future<List<QuestionBankDbModel>> rows = Executors.newSingleThreadExecutor().submit(() -> {
            // Id 7 is the key that the update and the load below both use; the load returns
            // nothing if the ids differ.
            dao.insert(new QuestionBankDbModel(7, 3, "objective", "Capital of France?", 60, 2, options, "subjective"));
            dao.updateAnswerById(7, "Paris", true);
            return dao.loadAllByIds(new int[]{7});
        });
        // get() blocks until the worker is done and rethrows any DAO failure as an
        // ExecutionException; get(0) expects exactly the one row for id 7.
        QuestionBankDbModel stored = rows.get().get(0);
        assertEquals("Capital of France?", stored.getQuestionName());
        assertEquals(2, stored.getOptions().size());
        // Index 1 being Rome shows that the stored options keep their insertion order.
        assertEquals("Rome", stored.getOptions().get(1).getTitle());
        assertEquals("Paris", stored.getAnswer());
        assertTrue(stored.getAttempted());
    }
}

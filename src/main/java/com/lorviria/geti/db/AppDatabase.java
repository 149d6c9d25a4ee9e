/*
 * Declares the Room database holding the single QuestionBankDbModel table at schema version 9. It
 * registers Converters for field types Room cannot store directly, and it hands out one shared
 * instance so that every caller works on the same file, admission24.
 */
package com.lorviria.geti.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.lorviria.geti.db.dao.QuestionBankDataAccessObject;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.db.type_converter.Converters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {QuestionBankDbModel.class},version = 9,exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuestionBankDataAccessObject questionBankDao();

    private static volatile AppDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    // Double-checked locking. The volatile INSTANCE lets the unlocked first check skip
    // synchronization once the database is built. The second check, inside the lock, stops two
    // threads that both saw null from each building a database.
    public static AppDatabase getDatabase(final Context context){
        if (INSTANCE == null){
            synchronized (AppDatabase.class){
                if (INSTANCE == null){
                    // The application context keeps the singleton from holding an activity. With
                    // destructive fallback, opening a file of another version that has no
                    // migration drops and recreates the table, and the stored answers are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,"admission24")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

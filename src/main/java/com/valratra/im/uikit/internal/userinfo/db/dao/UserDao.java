/*
 * Room data-access interface for the User table: it reads users ordered by lastRefreshTime, looks
 * up one user by id either once or as observable LiveData, inserts with replacement on conflict,
 * and deletes by id.
 */
package com.valratra.im.uikit.internal.userinfo.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.valratra.im.uikit.internal.userinfo.db.model.User;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * The LiveData re-queries and emits a new list whenever the User table changes, ordered
     * ascending so the least recently refreshed users come first.
     */
    @Query("SELECT * FROM User order by lastRefreshTime")
    LiveData<List<User>> getAllUsers();

    /**
     * Runs synchronously, so Room rejects it on the main thread unless the database allows
     * main-thread queries; with number 10 it returns the ten oldest-refreshed rows.
     */
    @Query("SELECT * FROM User order by lastRefreshTime limit :number")
    List<User> getLimitUsers(int number);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM User where id = :userId")
    User getUser(String userId);

    @Query("SELECT * FROM User where id = :userId")
    LiveData<User> getLiveUser(String userId);

    /**
     * A row that conflicts with an existing key is deleted and replaced by this one rather than
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

    @Transaction
    @Query("SELECT * FROM User where id =:userId")
    public LiveData<User> getUserLiveData(String userId);

    @Query("DELETE FROM User where id = :userId")
    void deleteUser(String userId);
}

/*
 * Room entity for table "user", whose only column, the integer uid, is the primary key.
 */
package com.evtara.house.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user")
public class User {
    @PrimaryKey
    public int uid;
}

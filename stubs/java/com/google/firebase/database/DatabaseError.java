package com.google.firebase.database;

/**
 * Stand-in for a failed Realtime Database operation; the in-memory store never fails, so none is
 * ever made.
 */
public class DatabaseError {
}

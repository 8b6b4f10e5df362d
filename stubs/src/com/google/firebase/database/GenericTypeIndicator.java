// Stands in for Firebase Realtime Database's GenericTypeIndicator: an anonymous subclass carries the wanted type.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}

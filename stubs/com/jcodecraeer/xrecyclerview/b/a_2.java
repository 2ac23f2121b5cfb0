/*
 * Stand-in for a helper of XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry
 * serves. Only the member that the app calls, under the name it calls it by.
 */
package com.jcodecraeer.xrecyclerview.b;

import java.util.Objects;

public class a_2 {

    /** A null check on a list about to be added: throws NullPointerException for null. */
    public static <T> T a(T data) {
        return Objects.requireNonNull(data);
    }
}

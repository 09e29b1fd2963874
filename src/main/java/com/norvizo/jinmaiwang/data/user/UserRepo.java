/*
 * Declares a class with no members; only Java's implicit no-argument constructor exists.
 */
package com.norvizo.jinmaiwang.data.user;

public class UserRepo {
}

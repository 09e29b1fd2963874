/*
 * Declares a class with no members, so it offers only the implicit no-argument constructor.
 */
package com.norvizo.jinmaiwang.data.user.local;

public class UserSource {
}

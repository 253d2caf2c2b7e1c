/*
 * Declares an empty class with no members; EpicAdmin keeps one instance.
 */
package me.milo526.EpicAdmin;

public class BukkitLogger {
}

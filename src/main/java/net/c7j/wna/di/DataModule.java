/*
 * Empty module; the API providers only require it to be non-null.
 */
package net.c7j.wna.di;

public class DataModule {
}

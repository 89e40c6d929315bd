/*
 * Marker type that build() returns; callers cast it to AppComponent to inject.
 */
package net.c7j.wna.di;

import javax.inject.Singleton;

@Singleton
public interface AppScope {
}

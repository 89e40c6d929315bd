/*
 * Empty marker interface that lets HourModel and LabelHolder be handled as one type.
 */
package net.c7j.wna.presentation.view.items;

public interface ForecastItem {}

/*
 * Forecast item that carries only a text label.
 */
package net.c7j.wna.presentation.view.items;

public class LabelHolder implements ForecastItem {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}

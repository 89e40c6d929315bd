package net.fenvedex.presentation.service;

/**
 * Pairs a forecast description with the icon code chosen for it. Both are set once in the
 * constructor and only read through getters.
 */
public class WeatherSummary {
    private String description;
    private String iconCode;

    public WeatherSummary(final String description, final String iconCode) {
        this.description = description;
        this.iconCode = iconCode;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getDescription() {
        return description;
    }
}

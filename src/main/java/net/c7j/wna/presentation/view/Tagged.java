package net.c7j.wna.presentation.view;

// Marker interface
public interface Tagged {
}

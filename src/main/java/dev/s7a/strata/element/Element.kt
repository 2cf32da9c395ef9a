package dev.s7a.strata.element

/** An element of a UI tree. */
public interface Element

package dev.s7a.strata.ui

/** The session that input handlers run in. */
public class UiSession

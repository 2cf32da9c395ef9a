package dev.s7a.strata.input

/** Whether a handler consumed an event or dispatch goes on. */
public enum class InputResult { Consumed, Ignored }

package dev.s7a.strata.runtime.remote

/** Resource limits of a remote client. */
public class RemoteLimits

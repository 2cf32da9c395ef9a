package dev.s7a.strata.runtime.remote

/** Observable endpoints of the remote application. */
public class RemoteClientStates

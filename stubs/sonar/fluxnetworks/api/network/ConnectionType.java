package sonar.fluxnetworks.api.network;

/** Stand-in for Flux Networks' connection types. */
public enum ConnectionType {
    POINT, PLUG, STORAGE, CONTROLLER;

    public boolean isStorage() { return this == STORAGE; }
}

package sonar.fluxnetworks.api.network;

/** Stand-in for Flux Networks' connection groups; a storage both takes and gives, so it is a plug and a point too. */
public enum FluxLogicType {
    ANY, PLUG, POINT, STORAGE, CONTROLLER;

    public boolean matches(ConnectionType type) {
        return this == ANY || name().equals(type.name()) || type.isStorage() && (this == PLUG || this == POINT);
    }
}

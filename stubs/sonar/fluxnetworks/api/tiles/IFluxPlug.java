package sonar.fluxnetworks.api.tiles;

/** Stand-in for Flux Networks' plug marker. */
public interface IFluxPlug extends IFluxConnector {
}

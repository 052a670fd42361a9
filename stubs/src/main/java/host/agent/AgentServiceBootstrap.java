// Stand-in for the game launcher's mixin service bootstrap, written from the mod's needs.
package host.agent;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Names {@link AgentMixinService} to Mixin. */
public class AgentServiceBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "BurningFurnaceHost"; }
    @Override public String getServiceClassName() { return AgentMixinService.class.getName(); }
    @Override public void bootstrap() {}
}

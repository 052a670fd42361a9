/*
 * Adds an ignited flag to each furnace block entity, saves it in NBT under IgnitedByPlayer, and
 * uses it to control cooking. SmelterExecutorMixin sets the flag through IIgnitable. The canBurn
 * hook forces false while the flag is unset and the option is on. The serverTick hook clears the
 * flag once the burn duration read at the end of a tick is zero or less. The result is a cycle:
 * ignite, cook while fuel burns, go out, then need igniting again.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.util.furnaceutil.IIgnitable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class SmelterManagerMixin implements IIgnitable {

    @Unique
    private boolean ignitedByPlayer = false;

    @Override
    public void setIgnitedByPlayer(boolean ignited) {
        this.ignitedByPlayer = ignited;
    }

    @Override
    public boolean isIgnitedByPlayer() {
        return this.ignitedByPlayer;
    }

    @Inject(method = "saveAdditional", at = @At("RETURN"))
    private void onSaveToNBT(CompoundTag compound, CallbackInfo ci) {
        // Written at RETURN, so the key is added to the tag after the vanilla data.
        compound.m_128379_("IgnitedByPlayer", this.ignitedByPlayer);
    }

    @Inject(method = "load", at = @At("HEAD"))
    private void onLoadFromNBT(CompoundTag compound, CallbackInfo ci) {
        // Uses the same key string that onSaveToNBT writes, so the two must stay identical or the
        // flag will not survive a reload.
        this.ignitedByPlayer = compound.m_128471_("IgnitedByPlayer");
    }

    @Inject(method = "canBurn", at = @At("HEAD"), cancellable = true)
    private void checkIfCookingAllowed(CallbackInfoReturnable<Boolean> cir) {
        // Proceed with cooking only if ignited OR the furnace executor configuration is disabled
        if (!this.isIgnitedByPlayer() && ModConfiguration.FLINT_AND_STEEL_FURNACE_EXECUTOR.get()) {
            // For example, flag false with the option on returns false whatever the fuel or
            // recipe. If either condition fails, the vanilla canBurn decides.
            cir.setReturnValue(false); // Prevent cooking if not ignited AND executor is enabled
        }
    }
    /**
     * With the option off the flag is never cleared here, so it keeps its last value while the
     * option stays off.
     */
    @Inject(method = "serverTick", at = @At("TAIL"))
    private static void onFuelBurnedOut(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity blockEntity, CallbackInfo ci) {
        // Read the burn duration through the accessor mixin
        if (((AbstractFurnaceTileEntity) blockEntity).getBurnDuration() <= 0) {
            // Check if the custom furnace executor feature is enabled
            if (ModConfiguration.FLINT_AND_STEEL_FURNACE_EXECUTOR.get()) {
                ((IIgnitable) blockEntity).setIgnitedByPlayer(false);
            }
        }
    }

}

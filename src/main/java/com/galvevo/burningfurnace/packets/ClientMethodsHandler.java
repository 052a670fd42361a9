/*
 * Static helpers that take the Level from Minecraft.m_91087_().f_91073_ and act on it. They set a
 * GeneratorBlockEntity's fuel, forward to the effect routines of DryingEffectPacket and
 * SmokePacket, or pass ParticleOptions and positions to the level's m_7106_ call. Packet handlers
 * such as SmokePacket.handle and UpdateGeneratorPacket.handle reach them from queued work when the
 * context has no sender. Every method except spawnDamageParticlesAndPlaySound does nothing when
 * that Level is null.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.packetsevent.DryingEffectPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;
import com.galvevo.burningfurnace.util.furnaceutil.particles.RedOutlineParticle;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class ClientMethodsHandler {
	/**
	 * Passes the level and the Player from f_91074_ to RedOutlineParticle without checking either,
	 * so a null level or player reaches that callee as it is.
	 */
	public static void spawnDamageParticlesAndPlaySound(BlockPos pos, Direction side) {
		Level world = Minecraft.m_91087_().f_91073_;
		Player player = Minecraft.m_91087_().f_91074_;

		RedOutlineParticle.spawnParticlesAndPlaySound(world, player, pos, side);
	}

	/**
	 * Sets fuel only when the block entity at pos is a GeneratorBlockEntity; an empty position or
	 * any other block entity is left unchanged.
	 */
	public static void updateTileEntityOnClient(BlockPos pos, int fuel) {
		Level world = Minecraft.m_91087_().f_91073_;

		if (world != null) {
			BlockEntity te = world.m_7702_(pos);
			if (te instanceof GeneratorBlockEntity) {
				((GeneratorBlockEntity) te).setCurrentFuel(fuel);
			}
		}
	}

	public static void addDryingEffect(BlockPos pos) {
		Level world = Minecraft.m_91087_().f_91073_;
		if (world != null) {
			DryingEffectPacket.addDryingEffect(world, pos);
		}
	}

	/**
	 * particleType must also be a ParticleOptions, because it is cast. The position is centred on
	 * the block and one above it: (10, 64, 20) with offsets 0.1 and -0.1 gives (10.6, 65, 20.4),
	 * with zero speed.
	 */
	public static void spawnCustomParticle(double x, double y, double z, ParticleType<?> particleType, double xOffset, double zOffset) {
		Level world = Minecraft.m_91087_().f_91073_;
		if (world != null) {
			world.m_7106_((ParticleOptions) particleType, x + 0.5 + xOffset, y + 1, z + 0.5 + zOffset, 0, 0, 0);
		}
	}

	public static void addTransformationEffect(BlockPos pos) {
		Level world = Minecraft.m_91087_().f_91073_; // Ensure this method is only called from client-side code
		if (world != null) {
			SmokePacket.addTransformationEffect(world, pos);
		}

	}

	public static void spawnSignParticleGrid(double posX, double posY, double posZ) {
		Minecraft minecraft = Minecraft.m_91087_();
		Level world = minecraft.f_91073_; // Retrieve the Level instance

		if (world == null)
			return;

		int gridSize = 6; // 6x6 grid
		double spacing = 0.10; // spacing between particles

		// Grid points run from 0.3 below to 0.2 above posX and posZ in steps of 0.1, all at posY,
		// with two particles at each point, 72 in total.
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				// Ensure center alignment
				double x = posX - (gridSize / 2.0 * spacing) + (i * spacing);
				double z = posZ - (gridSize / 2.0 * spacing) + (j * spacing);
				int particleCount = 2; // Increase this number to increase the density of the particles

				for (int k = 0; k < particleCount; k++) {
					double xSpeed = world.m_213780_().m_188583_() * 0.02;
					double ySpeed = world.m_213780_().m_188583_() * 0.02;
					double zSpeed = world.m_213780_().m_188583_() * 0.02;

					world.m_7106_(ParticleTypes.f_123746_, x, posY, z, xSpeed, ySpeed, zSpeed);
				}
			}
		}
	}

	public static void spawnOutlineParticles(double posX, double posY, double posZ) {
		Minecraft minecraft = Minecraft.m_91087_();
		Level world = minecraft.f_91073_; // Retrieve the Level instance

		if (world == null)
			return;

		Vector3f cyanColor = new Vector3f(0.0F, 1.0F, 1.0F);
		DustParticleOptions options = new DustParticleOptions(cyanColor, 1.0F);

		// Only the 32 ring cells where |i| or |k| is 4 are scanned. Each column runs from posY+4
		// down to posY-4 and gets one cyan dust particle 1.1 above the first block for which both
		// m_60795_ and the fluid state's m_76170_ are false.
		for (int i = -4; i <= 4; i++) {
			for (int k = -4; k <= 4; k++) {
				if (Math.abs(i) == 4 || Math.abs(k) == 4) {
					for (int y = 4; y >= -4; y--) {
						int x = (int) Math.floor(posX + i);
						int z = (int) Math.floor(posZ + k);
						int currentY = (int) Math.floor(posY + y);

						// A height of 0 or below ends that column's scan with no particle.
						if (currentY <= 0)
							break;

						BlockState blockState = world.m_8055_(new BlockPos(x, currentY, z));
						if (!blockState.m_60795_() && !blockState.m_60819_().m_76170_()) {
							world.m_7106_(options, x + 0.5, currentY + 1.1, z + 0.5, 0.0, 0.0, 0.0);
							break;
						}
					}
				}
			}
		}
	}
}

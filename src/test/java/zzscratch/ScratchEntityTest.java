package zzscratch;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ScratchEntityTest {
    @Test
    void t() {
        Host.start();
        BlockPos f = new BlockPos(2, 1, 0);
        Host.server.m_46597_(f, Blocks.f_50619_.m_49966_());
        ItemEntity e = Host.drop(Host.player, new ItemStack(Items.f_42410_, 3), f.m_7494_());
        for (int i = 0; i < 5; i++) { Host.tick(); System.out.println("ITEM " + e.m_20182_() + " " + e.m_20183_() + " removed=" + e.m_213877_() + " " + e.m_32055_()); }
        System.out.println("PLAYER " + Host.player.m_20182_() + " health " + Host.player.m_21223_() + " air " + Host.player.m_20146_());
        Cow cow = EntityType.COW.m_20615_(Host.server);
        cow.m_6034_(5.5, 1, 5.5);
        Host.server.m_7967_(cow);
        cow.m_6469_(Host.server.m_269111_().m_269387_(), Float.MAX_VALUE);
        Host.tick();
        System.out.println("DROPS " + Host.server.m_45976_(ItemEntity.class, cow.m_20191_().m_82400_(2)).stream().map(x -> x.m_32055_().toString()).toList());
    }
}

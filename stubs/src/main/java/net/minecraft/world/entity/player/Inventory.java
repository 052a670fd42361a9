// Stand-in for Minecraft 1.20.1 (a player's inventory: 36 slots, armour, offhand), written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        // Unlike the game, there is no range check here: the game's version gives an empty stack
        // when the selected index is outside the hotbar.
        return f_35974_.get(f_35977_);
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack held : list) {
                if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int m_36043_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack held = f_35974_.get(i);
            // A stack with a custom name can still match here, while the game's version skips
            // named stacks.
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack) && !held.m_41768_() && !held.m_41793_()) {
                return i;
            }
        }
        return -1;
    }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        // The game also tops up the offhand stack right after the selected slot. For a creative
        // player whose stack finds no room at all, it deletes the stack and reports success.
        // Neither happens in this stub.
        for (int i = -1; i < f_35974_.size() && !stack.m_41619_(); i++) {
            int slot = i < 0 ? f_35977_ : i;
            ItemStack held = f_35974_.get(slot);
            if (!held.m_41619_() && stack.m_41753_() && ItemStack.m_150942_(held, stack)) {
                int moved = Math.min(stack.m_41613_(), Math.min(held.m_41741_(), m_6893_()) - held.m_41613_());
                if (moved > 0) {
                    held.m_41769_(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36062_();
            if (free < 0) {
                break;
            }
            f_35974_.set(free, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
        }
        return stack.m_41613_() < before;
    }

    private NonNullList<ItemStack> compartment(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) {
                return list;
            }
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        return compartments.stream().allMatch(l -> l.stream().allMatch(ItemStack::m_41619_));
    }

    @Override
    public ItemStack m_8020_(int slot) {
        int[] at = {slot};
        NonNullList<ItemStack> list = compartment(at);
        return list == null ? ItemStack.f_41583_ : list.get(at[0]);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        int[] at = {slot};
        NonNullList<ItemStack> list = compartment(at);
        return list == null ? ItemStack.f_41583_ : ContainerHelper.m_18969_(list, at[0], amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        int[] at = {slot};
        NonNullList<ItemStack> list = compartment(at);
        return list == null ? ItemStack.f_41583_ : ContainerHelper.m_18966_(list, at[0]);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        int[] at = {slot};
        NonNullList<ItemStack> list = compartment(at);
        if (list != null) {
            list.set(at[0], stack);
        }
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return !f_35978_.m_213877_() && player.m_20280_(f_35978_) <= 64.0;
    }

    @Override
    public void m_6211_() {
        compartments.forEach(NonNullList::clear);
    }
}

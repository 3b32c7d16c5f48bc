// Stand-in for Wathe's MapVariablesWorldComponent: the area a round resets from its template.
package dev.doctor4t.wathe.cca;

import org.ladysnake.cca.api.v3.component.ComponentKey;

import net.minecraft.class_1937;
import net.minecraft.class_238;

public class MapVariablesWorldComponent {
    public static final ComponentKey<MapVariablesWorldComponent> KEY = new ComponentKey<>(MapVariablesWorldComponent::new);
    private class_238 resetTemplateArea = new class_238(-57, 65, -541, -7, 80, -491);

    public MapVariablesWorldComponent(class_1937 world) {
    }

    public class_238 getResetTemplateArea() {
        return resetTemplateArea;
    }

    public void setResetTemplateArea(class_238 area) {
        this.resetTemplateArea = area;
    }
}

// Stand-in for Minecraft's SoundManager (class_1144): keeps what was played.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1144 {
    public final List<class_1109> played = new CopyOnWriteArrayList<>();

    public void method_4873(class_1109 sound) {
        played.add(sound);
        System.out.println("[host] sound " + sound.sound().id());
    }
}

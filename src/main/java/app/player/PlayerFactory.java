/*
 * Builds a BasePlayer for a type name, always with App.getContext() and the given callback. The
 * system player is constructed directly; the other types are built reflectively through a
 * (Context, PlayerCallback) constructor or, for the Exo player, one taking an extra long. Only the
 * Exo branch configures the new player after construction. Every reflection failure is wrapped in
 * a single RuntimeException carrying the cause.
 */
package app.player;

import android.content.Context;
import android.util.Pair;

import app.support.Logger;

import playback.BasePlayer;
import playback.PlayerCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import tv.perception.android.App;
import tv.perception.android.helper.DeviceHelper;
import tv.perception.android.library.player.vlc.VlcPlayer;
import tv.perception.android.player.players.Exo2Player;

public class PlayerFactory {

    public static boolean tunnelingEnabled = false;
    public static boolean chunklessPreparation = false;

    /**
     * Always asks for the Exo player.
     */
    public static BasePlayer create(PlayerCallback callback) throws RuntimeException {
        return createPlayer(callback, "EXO_PLAYER");
    }

    /**
     * Any name other than the four listed, for example "FOO", reaches the default Exo branch. A
     * null name throws NullPointerException from the string switch, and it is not caught here.
     */
    public static BasePlayer createPlayer(PlayerCallback callback, String playerType) throws RuntimeException {
        Logger.log("[PLAYER] creating new player instance: " + playerType);
        Context context = App.getContext();
        try {
            BasePlayer newPlayer = null;
            switch (playerType) {
                case "SYSTEM_PLAYER":
                    newPlayer = new SystemPlayer(context, callback);
                    break;
                case "AMIKO_DVB_PLAYER":
                    // Loading this class by name means it only has to exist in builds that ship
                    // it; when it is absent, the ClassNotFoundException becomes the wrapped
                    // RuntimeException.
                    Class<?> playerClass = Class.forName("tv.perception.android.library.player.amiko.dvb.DvbPlayer");
                    Constructor playerConstructor = playerClass.getConstructor(Context.class, PlayerCallback.class);
                    newPlayer = (BasePlayer) playerConstructor.newInstance(context, callback);
                    break;
                case "VLC_PLAYER":
                    Class<?> vlcPlayerClass = VlcPlayer.class;
                    Constructor vlcPlayerConstructor = vlcPlayerClass.getConstructor(Context.class, PlayerCallback.class);
                    newPlayer = (BasePlayer) vlcPlayerConstructor.newInstance(context, callback);
                    break;
                case "EXO_PLAYER":
                default:
                    // Unknown player types fall back to the Exo player
                    Class<?> exoPlayerClass = Exo2Player.class;
                    Constructor exoPlayerConstructor = exoPlayerClass.getConstructor(Context.class, PlayerCallback.class, long.class);
                    // The int literal is boxed to Integer, and reflection widens it to the
                    // constructor's long parameter.
                    newPlayer = (BasePlayer) exoPlayerConstructor.newInstance(context, callback, 20971520);
                    // Hardware acceleration, audio focus, seeking, pausing, trick play and frame
                    // dropping are all switched on for every Exo player built here.
                    newPlayer.setHardwareAcceleration(true);
                    newPlayer.setAudioFocus(true);
                    newPlayer.setSeekable(true);
                    newPlayer.setPauseAllowed(true);
                    newPlayer.setTrickPlay(true);
                    newPlayer.setFrameDropping(true);
                    // The 3840x2160 cap is applied only when the device reports the DVB player as
                    // available.
                    if (DeviceHelper.isDvbPlayerAvailable()) {
                        newPlayer.setMaxResolution(new Pair<>(3840, 2160));
                    }
                    break;
            }
            return newPlayer;
        } catch (InvocationTargetException | NoSuchMethodException | ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("Player initialization failed. Check gradle if you are building this flavour with right player!", e);
        }
    }

}

package android.AbcApplication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The radio player service's interface, in the shape the AIDL tool gives it: the service returns a
 * Stub from onBind, and a client in the app's process gets it back through Stub.asInterface.
 */
public interface IABCRadioPlayer extends IInterface {
    void startRadioPlayer(int stationId, String stationName, String stationFileType, String streamType, String streamUrl, String thumbnailUrl, String extraData, int currentPosition);

    void stopRadioPlayer();

    boolean radioIsPlaying();

    String getStationName();

    String getStationFileType();

    int getStationId();

    long getStreamTimeMillis();

    String getStreamTimeString(boolean showUnits);

    int getMP3Duration();

    String getMP3DurationString(boolean showHours);

    int getMP3CurrentPosition();

    String getMP3CurrentPositionTimeString(boolean showHours);

    void seekToMP3Position(int miliseconds);

    void setStreamOnWifiOnly(boolean sowo);

    void destroyRadioPlayer();

    abstract class Stub extends Binder implements IABCRadioPlayer {
        private static final String DESCRIPTOR = "android.AbcApplication.IABCRadioPlayer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IABCRadioPlayer asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IABCRadioPlayer ? (IABCRadioPlayer) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

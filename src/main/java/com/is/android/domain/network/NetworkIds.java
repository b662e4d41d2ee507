/*
 * Names the numeric ids of transit networks and answers whether the app's configured network
 * matches one of them. Each check reads the current id from Parameters.getNetwork, mostly with the
 * application context from ISApp, and nothing is cached, so results follow any change to that
 * setting. Two lists group networks for ride sharing and map views. The single-network checks
 * compare with ==, and the group checks use List.contains.
 */
package com.is.android.domain.network;

import android.content.Context;

import com.is.android.ISApp;
import com.is.android.Parameters;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class NetworkIds {

    public static final int TWOALPES = 21;
    public static final int VIAMOMELUN = 22;
    public static final int GINKO = 20;
    public static final int SQY = 28;
    public static final int YVON = 27;
    public static final int SETRAM = 25;
    public static final int ONDEA = 7;
    public static final int AIX = 1;
    public static final int STIVO = 8;
    public static final int CHAMBERY = 3;
    public static final int DIVIA = 30;
    public static final int RATP = 2;
    public static final int CARSPASCAL = 11;
    public static final int ALTO = 36;
    public static final int SIBRA = 12;
    public static final int BREST = 5;
    public static final int TANEO = 15;
    public static final int CARLACROIX = 29;
    public static final int ALGER = 48;
    public static final int ROUEN = 49;
    public static final int VIANAVIGO = 18;
    public static final int ALESY = 51;
    public static final int STIB = 54;
    public static final int METZ = 55;
    public static final int DAKAR = 56;
    public static final int LANDES = 40;
    public static final int JYBUS = 53;
    public static final int RENNES = 33;
    public static final int RTM = 41;
    public static final int MARSEILLE = 61;
    public static final int IRIGO = 44;
    public static final int LORIENT = 39;
    public static final int CANNES = 23;
    public static final int ILEVIA = 24;
    public static final int DESTINEO = 34; 
    public static final int GRASSE = 35;
    public static final int MODALIS = 42;
    public static final int GIRO = 43;
    public static final int GRANDEST = 45;
    public static final int ARVAL = 31;
    public static final int ENVIBUS = 47;
    public static final int VALENCE = 46;
    /**
     * Marks that no network is set, and isNetworkUndefined tests for it. It is in neither list, so
     * both group checks return false for it.
     */
    public static final int UNDEFINIED = -1;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. RENNES and ALESY are members, so whenever isStar or isAlesy
     * is true, isRideSharing is true as well.
     */
    public static final List<Integer> RIDESHARINGS = Arrays.asList(
            ONDEA,
            SETRAM,
            YVON,
            RENNES,
            DIVIA,
            ILEVIA,
            GINKO,
            ALESY
    );

    public static final List<Integer> MAPVIEWAPP = Arrays.asList(
            ALTO,
            CARSPASCAL,
            TWOALPES,
            VIAMOMELUN
    );

    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot read it. It
     * declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Def {

    }

    public static boolean isRideSharing() {
        // contains matches by value through Integer.equals. For example, a configured network of
        // 33 (RENNES) returns true, and 36 (ALTO) returns false.
        return RIDESHARINGS.contains(Parameters.getNetwork(ISApp.getAppContext()));
    }

    /**
     * Delegates to isStif, so the result is true exactly when the network is VIANAVIGO (18).
     */
    public static boolean isRemoteStopAreas() {
        return isStif();
    }

    /**
     * This is the only check that takes a context argument. The no-argument form passes ISApp's
     * context, and isVianavigo makes the same comparison.
     */
    public static boolean isStif(Context context) {
        return Parameters.getNetwork(context) == VIANAVIGO;
    }

    public static boolean isStif() {
        return isStif(ISApp.getAppContext());
    }

    public static boolean isRatp() {
        return Parameters.getNetwork(ISApp.getAppContext()) == RATP;
    }

    public static boolean isAlesy() {
        return Parameters.getNetwork(ISApp.getAppContext()) == ALESY;
    }

    public static boolean isStivo() {
        return Parameters.getNetwork(ISApp.getAppContext()) == STIVO;
    }

    public static boolean isNetworkUndefined() {
        return Parameters.getNetwork(ISApp.getAppContext()) == UNDEFINIED;
    }

    public static boolean isSQY() {
        return Parameters.getNetwork(ISApp.getAppContext()) == SQY;
    }

    public static boolean isSibra() {
        return Parameters.getNetwork(ISApp.getAppContext()) == SIBRA;
    }

    public static boolean isVianavigo() {
        return Parameters.getNetwork(ISApp.getAppContext()) == VIANAVIGO;
    }

    public static boolean isCarLaCroix() {
        return Parameters.getNetwork(ISApp.getAppContext()) == CARLACROIX;
    }

    public static boolean isStar() {
        return Parameters.getNetwork(ISApp.getAppContext()) == RENNES;
    }

    public static boolean isMapApps() {
        // ALTO, CARSPASCAL, TWOALPES and VIAMOMELUN give true. No id is in both this list and
        // RIDESHARINGS, so a network is in one of them or in neither.
        return MAPVIEWAPP.contains(Parameters.getNetwork((ISApp.getAppContext())));
    }

    public static boolean isDestineo() {
        return Parameters.getNetwork((ISApp.getAppContext())) == DESTINEO;
    }

    public static boolean isModalis() {
        return Parameters.getNetwork((ISApp.getAppContext())) == MODALIS;
    }

    public static boolean isGiro() {
        return Parameters.getNetwork((ISApp.getAppContext())) == GIRO;
    }

}

package com.solnotor.mywellness.hr.connection;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.solnotor.mywellness.hr.HeartRateUtils;
import com.solnotor.mywellness.workout.model2.HeartRateZone;

import java.util.List;

/**
 * Computes the maximum heart rate and zones off the main thread, and caches the result for loader
 * restarts.
 */
public class HrLoader extends AsyncTaskLoader<HrLoader.LoadResult> {

    public HrLoader(Context context) {
        super(context);
    }

    public static class LoadResult {
        /**
         * Stays at -1 if the loading fails. Zones can then be null, and HrHelper ignores samples
         * in that case.
         */
        float averageValue = -1f;
        List<HeartRateZone> zones;
    }

    private LoadResult loadResult;

    @Override
    public void deliverResult(LoadResult data) {
        // Distribuisco il risultato del caricamento
        // Lo salvo in loadResult, in modo da poterlo redistribuire nel caso di un riavvio del loader
        loadResult = data;
        super.deliverResult(data);
    }

    /**
     * Chiamato in un thread in background, questo metodo carica effettivamente il
     * LoadResult che verrà poi distribuito dal Loader durante il callback di \c onLoadFinished()
     */
    @Override
    public LoadResult loadInBackground() {
        final LoadResult result = new LoadResult();
        // A failure in either step still returns the partial result, so the loader always delivers
        // and never rethrows.
        try {
            result.averageValue = HeartRateUtils.getMaxHeartRate(getContext());
            result.zones = HeartRateUtils.createZones(Math.round(result.averageValue), getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Avvio un caricamento quando il Loader "si attiva"
     */
    @Override
    protected void onStartLoading() {
        if (loadResult != null) {
            // Se il risultato è già disponibile, lo restituisco immediatamente
            deliverResult(loadResult);
        } else {
            // Se il risultato non è disponibile, forzo un caricamento
            forceLoad();
        }
    }
}

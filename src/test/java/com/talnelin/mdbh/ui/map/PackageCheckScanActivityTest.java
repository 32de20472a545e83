/*
 * Runs one spot-check round in PackageCheckScanActivity against queued backend answers. The heap
 * list loads, a heap is picked and the round is started. A scanned waybill is then checked and its
 * delivery point spoken, and a second press of startBt ends the round. The error-list request is
 * then made to fail with 500, and the test checks that no exception reaches the thread's
 * uncaught-exception handler.
 */
package com.talnelin.mdbh.ui.map;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.model.entity.DeliveryMapParams;
import com.talnelin.mdbh.view.dialog.CheckPackageResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.vin.android.DecodeProtocol.Result;
import io.vin.android.DecodeProtocol.Symbology;
import io.vin.android.scanner.ScannerView2;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PackageCheckScanActivityTest {

    /**
     * A waybill scanned in a started spot check is checked with the server and its delivery point
     * spoken (Baidu TTS); after the round ends, a failed request for its error list leaves the
     * screen running.
     */
    @Test
    public void scannedWaybillsDeliveryPointIsSpoken() {
        BackendStandIn backend = StandInApplication.backend();
        // One heap, A01, so the list must show exactly one row.
        backend.answer("POST", "/packageCheck/queryPackageList", "{\"status\":0,\"data\":{\"supposeFourthCodeTotal\":1,"
                + "\"supposeVoteTotal\":10,\"actualFourthCodeTotal\":0,\"actualVoteTotal\":0,\"opRemarkTitle\":\"规则\",\"opRemarkContent\":\"\","
                + "\"list\":[{\"fourthCode\":\"A01\",\"spotCheckFlag\":0,\"bindDeliveryPoints\":[]}]}}");
        // The deliveryPointName in this answer is the text that must be spoken.
        backend.answer("POST", "/packageCheck/checkScanWaybill", "{\"status\":0,\"data\":{\"fourthCode\":\"A01\","
                + "\"deliveryPointId\":\"P001\",\"deliveryPointName\":\"幸福小区\",\"scanMailNos\":1,\"mateStatus\":0,\"waybillNo\":\"YT1234567890\"}}");
        DeliveryMapParams params = new DeliveryMapParams("817", "210001", Collections.singletonList("E001"), Collections.singletonList("Li Lei"), null);
        PackageCheckScanActivity check = Robolectric.buildActivity(PackageCheckScanActivity.class,
                new Intent().putExtra("params", params)).setup().get();
        RecyclerView heaps = check.findViewById(R.id.bagRv);
        Screens.waitUntil("the heaps", () -> heaps.getAdapter().getItemCount() == 1);
        // A RecyclerView binds rows only on layout, so the list is measured and laid out at 1080
        // by 1920 by hand; without this, findViewHolderForAdapterPosition(0) gives null.
        heaps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        heaps.layout(0, 0, 1080, 1920);
        // The heap is picked first, and startBt then starts the round.
        heaps.findViewHolderForAdapterPosition(0).itemView.performClick();
        check.findViewById(R.id.startBt).performClick();

        ((ScannerView2) check.findViewById(R.id.scanView)).onDecoded(new Result("YT1234567890", Symbology.CODE128));
        // spoken() lists the text passed to SpeechSynthesizer. The list is read again on each
        // poll, so the wait checks its last entry.
        List<String> spoken = SpeechSynthesizer.getInstance().spoken();
        Screens.waitUntil("the delivery point spoken", () -> !spoken.isEmpty() && spoken.get(spoken.size() - 1).equals("幸福小区"));
        assertTrue(backend.last("/packageCheck/checkScanWaybill").body.contains("YT1234567890"));

        backend.answer("POST", "/packageCheck/stopPackageCheck", "{\"status\":0,\"data\":{\"accuracyRate\":\"0%\",\"noPointNum\":1,"
                + "\"errorNum\":0,\"correctNum\":0,\"qualifiedStatus\":0,\"threeCodeStatus\":0,\"checkNum\":1}}");
        // The error list answers 500 with an empty body.
        backend.answer("POST", "/packageCheck/checkErrorList", 500, "");
        // The failed error list must not reach the screen's thread as an uncaught exception (on a
        // phone that ends the app).
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The handler is set on the test thread, which Robolectric runs as the main thread.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The second press of startBt ends the round, and the stopPackageCheck answer fills
            // the result dialog.
            check.findViewById(R.id.startBt).performClick();
            Screens.waitUntil("the round's result", () -> ShadowDialog.getLatestDialog() instanceof CheckPackageResultDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_bad_see).performClick();
            Screens.waitUntil("the error list asked for", () -> backend.last("/packageCheck/checkErrorList") != null);
            // No change on screen marks the end of the failed request, so the test waits one
            // second of wall time for it to be handled.
            long answered = System.currentTimeMillis() + 1000;
            Screens.waitUntil("its failure", () -> System.currentTimeMillis() > answered);
        } finally {
            // The default handler is restored even when a wait fails, so later tests do not
            // inherit the collector.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing against an empty list prints any caught exceptions when the check fails.
        assertEquals(Collections.emptyList(), crashes);
    }
}

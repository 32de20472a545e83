/*
 * Tests two scan screens that take codes through ScannerView2.onDecoded and check or upload them
 * with the backend. Each test queues the backend's answer with answer() before the scan that sends
 * the request. It waits with Screens.waitUntil because the request finishes off the calling path,
 * then reads the recorded request bodies.
 */
package com.talnelin.mdbh.ui;

import android.app.Activity;
import android.content.Intent;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.model.MMKVConstants;
import com.talnelin.mdbh.model.h5.DeviceRepairCheckResult;
import com.talnelin.mdbh.model.h5.DeviceRepairParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.vin.android.DecodeProtocol.Result;
import io.vin.android.DecodeProtocol.Symbology;
import io.vin.android.scanner.ScannerView2;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeScanScreensTest {

    private static final String CHECK = "/stationBind/deviceRepairCheck";
    private static final String UPLOAD = "/operation/uploadExceptionData";

    /**
     * The repair scanner checks each scanned code with the server; a device that is not one of the
     * order's devices keeps the screen open, the order's device goes back to the page.
     */
    @Test
    public void repairScanReturnsOnlyTheOrdersDevice() {
        BackendStandIn backend = StandInApplication.backend();
        // The Authorization value "auth-1" comes back in the check body. The single id 7.0 is the
        // order's device: the server's id 9 is refused and id 7 is accepted. The id is a double to
        // match the Double that the parsed check result holds for id.
        DeviceRepairParams params = new DeviceRepairParams(1, "auth-1", 0, Collections.singletonList(7.0), null, 0);
        Intent intent = new Intent().putExtra("params", params);
        RepairDeviceScanActivity activity = Robolectric.buildActivity(RepairDeviceScanActivity.class, intent).setup().get();
        ScannerView2 scanner = activity.findViewById(R.id.scanView);

        // This answer names a device that is not the order's, so the scan must be refused.
        backend.answer("POST", CHECK, "{\"status\":0,\"data\":{\"id\":9,\"name\":\"别的设备\"}}");
        scanner.onDecoded(new Result("DEV-009", Symbology.CODE128));
        // A refusal shows a toast and leaves the screen open.
        Screens.waitUntil("the mismatch message", () -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.isFinishing());

        backend.answer("POST", CHECK, "{\"status\":0,\"data\":{\"id\":7,\"name\":\"扫描枪\"}}");
        // onDecoded returns true for this scan.
        assertTrue(scanner.onDecoded(new Result("DEV-007", Symbology.CODE128)));
        // The order's device ends the screen, so the test waits until it is finishing.
        Screens.waitUntil("the device to go back", activity::isFinishing);

        assertTrue(backend.last(CHECK).body.contains("\"code\":\"DEV-007\""));
        assertTrue(backend.last(CHECK).body.contains("\"Authorization\":\"auth-1\""));
        // The result is RESULT_OK. The deviceData extra carries the scanned code and the server's
        // data map, with id as 7.0.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeviceRepairCheckResult result = (DeviceRepairCheckResult) shadowOf(activity).getResultIntent().getSerializableExtra("deviceData");
        assertEquals("DEV-007", result.getScanCode());
        assertEquals(7.0, result.getCheckResult().get("id"));
    }

    /**
     * An exception scan uploads the waybill without its R02T label prefix under the chosen
     * operation and exception type; the same code scanned again within 2 s is not uploaded again.
     */
    @Test
    public void exceptionScanUploadsWaybillOnce() {
        BackendStandIn backend = StandInApplication.backend();
        LoginResponseDto user = new LoginResponseDto();
        user.setUserOrgCode("210001");
        user.setEmpNo("00123456");
        user.setUserName("张三");
        user.setUserOrgType("2");
        // The user and both chosen scan types are set before the activity is built, because the
        // screen shows them once the exception types load.
        GlobalCache.setMdbhInfo(user);
        MMKVConstants.INSTANCE.setScanOperationType("出库");
        MMKVConstants.INSTANCE.setScanExceptionType("面单模糊");

        Intent intent = new Intent().putExtra("scan_type", 1);
        ExceptionBrokenActivity activity = Robolectric.buildActivity(ExceptionBrokenActivity.class, intent).setup().get();
        // the locked screen shows the chosen operation and exception type once the types are loaded
        Screens.waitUntil("the exception types", () -> backend.last("/operation/queryExceptionType") != null
                && Screens.texts(activity).contains("出库-面单模糊"));
        ScannerView2 scanner = activity.findViewById(R.id.scanView);

        // The upload answer is queued before the first scan sends its request.
        backend.answer("POST", UPLOAD, "{\"status\":0,\"message\":\"成功\"}");
        // The waybill travels without its R02T prefix, so R02T123456789 is sent as 123456789.
        scanner.onDecoded(new Result("R02T123456789", Symbology.CODE128));
        Screens.waitUntil("the upload", () -> backend.last(UPLOAD) != null);
        // The same code is scanned again straight after the first upload, well inside 2 s, so no
        // second upload may follow.
        scanner.onDecoded(new Result("R02T123456789", Symbology.CODE128));

        String body = backend.last(UPLOAD).body;
        assertTrue(body.contains("\"waybillNo\":\"123456789\""));
        // The chosen operation and exception type are not sent as their display text; the body
        // holds opType and reason codes.
        assertTrue(body.contains("\"opType\":\"2\""));
        assertTrue(body.contains("\"reason\":\"E02\""));
        // Exactly one upload request is recorded over the whole test, which proves the repeat scan
        // was dropped.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals(UPLOAD)).count());
    }
}

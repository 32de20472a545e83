/*
 * Checks that both announcement calls of ApiService, built by MDBHApiUtil.getCommonApi against the
 * backend's URL, post the RequestParameter as a JSON body with only encryptText. Each call must
 * return the backend's response body unchanged.
 */
package com.talnelin.common.notice.api;

import static org.junit.Assert.assertEquals;

import com.talnelin.mdbh.main.entity.RequestParameter;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInApplication;
import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void announcementLists_areRequestedWithTheParameterBean() throws Exception {
        BackendStandIn backend = StandInApplication.backend();
        String pop = "{\"code\":200,\"data\":[{\"title\":\"停电通知\"}]}";
        String rolling = "{\"code\":200,\"data\":[{\"title\":\"春节放假安排\"}]}";
        backend.answer("POST", "/announce/announceAppPc/appPopAnnounceList", pop);
        backend.answer("POST", "/announce/announceAppPc/appRollingAnnounceList", rolling);
        // The base URL gets a trailing slash so the relative endpoint paths resolve beneath it.
        ApiService api = MDBHApiUtil.getCommonApi(ApiService.class, backend.url() + "/");
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText("cipher-1");

        assertEquals(pop, api.getPopAnnounceList(parameter).execute().body().string());
        assertEquals(rolling, api.getRollAnnounceList(parameter).execute().body().string());
        // Only encryptText appears in the body, so RequestParameter fields left unset are omitted
        // from the JSON.
        assertEquals("{\"encryptText\":\"cipher-1\"}", backend.last("/announce/announceAppPc/appPopAnnounceList").body);
        assertEquals("{\"encryptText\":\"cipher-1\"}", backend.last("/announce/announceAppPc/appRollingAnnounceList").body);
    }
}

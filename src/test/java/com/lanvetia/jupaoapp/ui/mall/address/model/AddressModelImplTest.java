/*
 * Tests AddressModelImpl against a fresh LocalApi for each test. A code 1 reply to getAddressList
 * must reach the listener as parsed AddressListBean objects, and a code 0 reply to addAddress must
 * reach onErrorData with the server's msg without calling onAddAddress. The listener only stores
 * what it receives in fields, and each test waits for either outcome, so a wrong branch fails the
 * asserts instead of timing out.
 */
package com.lanvetia.jupaoapp.ui.mall.address.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.http.LocalApi;
import com.lzy.okgo.model.HttpParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressModelImplTest {
    private LocalApi api;
    private List<AddressListBean> list;
    private String error;
    private boolean added;

    /**
     * JUnit creates a new test instance for every test method, so the model and the fields it
     * fills start empty in each test.
     */
    private final AddressModelImpl model = new AddressModelImpl(new AddressModelImpl.IListener() {
        public void onAddAddress() { added = true; }
        public void onEditAddress() { }
        public void onSetDefault() { }
        public void onDelAddress() { }
        public void getAddressList(List<AddressListBean> l) { list = l; }
        public void onErrorData(String msg) { error = msg; }
    });

    @Before
    public void start() throws Exception {
        // Started before each test so okgo.server is already set when the model sends its request;
        // closed after each test, even a failing one.
        api = new LocalApi();
    }

    @After
    public void stop() {
        api.close();
    }

    @Test
    public void codeOneReachesTheListenerWithTheParsedList() throws Exception {
        api.answer("/api/Address/getAddressList", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"address_id\":7,"
                + "\"consignee\":\"张三\",\"mobile\":\"13800000000\",\"province\":\"北京市\",\"is_default\":1}]}");
        model.getAddressList();
        // Waits for either callback, so a reply routed to onErrorData ends the wait and fails at
        // assertNull rather than at the 10 s timeout.
        LocalApi.await(() -> list != null || error != null);
        assertNull(error);
        assertEquals(1, list.size());
        assertEquals(7, list.get(0).getAddress_id());
        assertEquals("张三", list.get(0).getConsignee());
        assertEquals(1, list.get(0).getIs_default());
    }

    @Test
    public void otherCodeReachesOnErrorDataWithTheServersMsg() throws Exception {
        api.answer("/api/Address/addAddress", "{\"code\":0,\"msg\":\"收货人不能为空\",\"data\":null}");
        HttpParams params = new HttpParams();
        // An empty consignee; the reply is fixed by the answer above, not by this value.
        params.put("consignee", "");
        model.addAddress(params);
        LocalApi.await(() -> error != null || added);
        assertEquals("收货人不能为空", error);
        assertEquals(false, added);
    }
}

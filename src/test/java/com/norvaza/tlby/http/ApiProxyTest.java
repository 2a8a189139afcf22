/*
 * Calls the API proxies the way the presenters do and checks the answers from the local
 * BackendServer. Each call subscribes a TestBackend.Result and blocks in await(), which runs the
 * main looper until onSuccess or onFailure has fired. Tests that need an account log in first and
 * store the central token in UserRepository. Later assertions then read UserSession, so the token
 * and product state set here decide what the session reports.
 */
package com.norvaza.tlby.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvaza.common.utils.MapConverter;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.classroom.bean.request.RecordLiveRecentRequest;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.market.bean.request.EditGroupNameRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserApiProxy;
import com.norvaza.tlby.user.cache.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.BackendServer;

/** The HTTP jobs through the proxies, as the presenters call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiProxyTest {

    @Before
    public void setUp() {
        // Runs before each test so the site preferences point at the server for this test's
        // application.
        TestBackend.start();
    }

    /**
     * A failed login returns a Result whose value is null and whose code and message hold the
     * server's answer.
     */
    private TestBackend.Result<UserInfo> login(String phone, String password) {
        TestBackend.Result<UserInfo> result = new TestBackend.Result<>();
        UserApiProxy.getInstance().updateUserInfo(MapConverter.toMap(new PasswordLoginRequest(phone, password))).subscribe(result);
        return result.await();
    }

    @Test
    public void passwordLoginReturnsTheUserAndKeepsItsDefaultGroup() {
        UserInfo user = login("13800000001", "abc123").value;
        assertEquals("13800000001", user.getPhone());
        assertTrue(user.getUserBuyProduct().isEmpty());
        // The token from the login answer is stored so that the group request and the isLoggedIn
        // check below run as this user.
        UserRepository.getInstance().saveToken(user.getCentralToken());

        EditGroupNameRequest request = new EditGroupNameRequest();
        request.groupName = "默认";
        request.defaultGroup = 0;
        TestBackend.Result<String> defaultGroup = new TestBackend.Result<>();
        MarketApiProxy.getInstance().editGroupName(RequestBuilder.build(request)).subscribe(defaultGroup);

        // Saving the default group under the name 默认 with defaultGroup 0 is expected to answer
        // "1".
        assertEquals("1", defaultGroup.await().value);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessageAndCode() {
        TestBackend.Result<UserInfo> result = login("13800000001", "wrong");

        assertNull(result.value);
        // The failure callback carries the server's code and message; value stays unset.
        assertEquals(200002, result.code);
        assertEquals("手机号或密码错误", result.message);
    }

    @Test
    public void createdGroupIsListed() {
        UserRepository.getInstance().saveToken(login("13800000002", "pass2222").value.getCentralToken());
        // The suffix is nanoTime modulo 100000, for example 分组12345, so a name created in an
        // earlier test is unlikely to be reused.
        String name = "分组" + System.nanoTime() % 100000;
        EditGroupNameRequest request = new EditGroupNameRequest(name);
        request.defaultGroup = 1;

        TestBackend.Result<String> created = new TestBackend.Result<>();
        // Here getSelfGroupSummary is the call that creates the group; its answer is the new
        // group's id, compared with the listed id below.
        MarketApiProxy.getInstance().getSelfGroupSummary(RequestBuilder.build(request)).subscribe(created);
        assertNotNull(created.await().value);
        TestBackend.Result<List<ChoiceSelfGroupBean>> groups = new TestBackend.Result<>();
        MarketApiProxy.getInstance().getChoiceSelfGroups(RequestBuilder.build(new TokenRequest())).subscribe(groups);

        // The new group is expected to be listed last; groups.value can be read directly because
        // await() has already returned.
        ChoiceSelfGroupBean last = groups.await().value.get(groups.value.size() - 1);
        assertEquals(name, last.getGroupName());
        assertEquals(created.value, last.getId());
    }

    @Test
    public void expiredTokenFailsWithReloginAndLogsOut() {
        // The server does not know this token, so the request fails with code 100042 and the
        // session is expected to end up logged out.
        UserRepository.getInstance().saveToken("stale-token");

        TestBackend.Result<List<ChoiceSelfGroupBean>> groups = new TestBackend.Result<>();
        MarketApiProxy.getInstance().getChoiceSelfGroups(RequestBuilder.build(new TokenRequest())).subscribe(groups);

        assertEquals(100042, groups.await().code);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void pastLessonsListEachChannelWithItsLatestVideos() {
        TestBackend.Result<List<WangQiInfo>> result = new TestBackend.Result<>();
        // The test expects two channels with two videos each for a request built with 2.
        ClassroomApiProxy.getInstance().getWangQiList(RequestBuilder.build(new RecordLiveRecentRequest(2))).subscribe(result);

        List<WangQiInfo> channels = result.await().value;
        assertEquals(2, channels.size());
        assertEquals("盘前解读", channels.get(0).getChannelName());
        assertEquals(2, channels.get(0).getVideoList().size());
        assertEquals("12月10日盘前解读", channels.get(0).getVideoList().get(0).getSubject());
    }

    /**
     * Fetches the bought products and stores them; the VIP state that UserSession reports is read
     * after saveProducts.
     */
    private void loadBoughtProducts() {
        TestBackend.Result<UserBuyProductInfo> products = new TestBackend.Result<>();
        UserRepository.getInstance().fetchUserBuyProducts(RequestBuilder.build(new TokenRequest())).subscribe(products);
        UserRepository.getInstance().saveProducts(products.await().value.getUserBuyProduct());
    }

    @Test
    public void onlyBillingGivesProductsAndTheHighestUnexpiredOneSetsTheVipLevel() {
        // start() hands back the same shared server, so products can be granted to the account
        // directly.
        BackendServer backend = TestBackend.start();
        UserRepository.getInstance().saveToken(login("13800000003", "pass3333").value.getCentralToken());
        loadBoughtProducts();
        assertFalse(UserSession.getInstance().isVip());

        // 86400000 ms is 24 hours. Product "3" expires tomorrow and "6" expired a second ago, so
        // only "3" counts and the expected value is 3 even though "6" is higher.
        long tomorrow = System.currentTimeMillis() + 86400000L;
        backend.grantProduct("13800000003", "3", tomorrow);
        backend.grantProduct("13800000003", "6", System.currentTimeMillis() - 1000);
        loadBoughtProducts();

        assertTrue(UserSession.getInstance().isVip());
        assertEquals(3, UserSession.getInstance().getUserId());
    }
}

/*
 * Pairs the group-management view with its presenter. The presenter loads groups, saves renamed or
 * removed names as a map of edit records keyed by string, and saves a new order passed as one sort
 * string. Results return through getChoiceGroupSuccess, sortChoiceGroup, unLogin or toast.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.market.bean.request.EditAllGroupNameRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.HashMap;
import java.util.List;

/**
 * 自选分组管理：重命名、删除、排序
 */
public interface ChoiceGroupContract {

    interface View extends BaseView<Presenter> {

        void getChoiceGroupSuccess(List<ChoiceSelfGroupBean> groups);

        void sortChoiceGroup();

        void unLogin();

        void toast(String message);
    }

    interface Presenter {

        void loadChoiceGroups();

        void saveGroupNames(HashMap<String, EditAllGroupNameRequest.EditAllGroupNameInfo> groupStatus);

        void sortGroups(String sort);

        void unsubscribe();
    }
}

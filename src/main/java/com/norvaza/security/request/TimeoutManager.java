package com.norvaza.security.request;

import com.norvaza.security.store.PageStore;

import java.util.ArrayList;
import java.util.List;

public class TimeoutManager implements PageStore {

    /**
     * Requests awaiting a response; the synchronized methods guard it with this object's monitor.
     */
    private List<TimeoutRequest> pending = new ArrayList<>();

    public synchronized void enqueue(TimeoutRequest req){
        // Registers this manager on the request before it joins the list.
        req.setListener(this);
        pending.add(req);
    }

    @Override
    public Callback getPage(int key) {
        synchronized (this){
            int s = pending.size();
            for (int i = 0; i < s; i++) {
                TimeoutRequest req = pending.get(i);
                // Only the first id match counts; a timed-out match yields null and stays listed.
                if(req.requestId == key){
                    if(!req.timedOut) {
                        pending.remove(req);
                        return req.callback;
                    }
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public boolean addItem(TimeoutRequest request) {
        // true once the request is no longer pending
        return !pending.contains(request);
    }

    @Override
    public synchronized void removeItem(TimeoutRequest request) {
        // Requests already claimed by getPage get no error here, so each request ends only once.
        if(pending.contains(request)){
            pending.remove(request);
            request.callback.onError(1, "请求超时！");
        }
    }

    public void removeByCallback(Callback callback) {
        synchronized (this){
            int s = pending.size();
            synchronized (pending){
                for (int i = 0; i < s; i++) {
                    TimeoutRequest timeoutRequest = pending.get(i);
                    // Matches by callback identity; requests removed here get no notification.
                    if(timeoutRequest.callback == callback){
                        pending.remove(timeoutRequest);
                        // Removal shifts later items left, so i and s step back; removing index 0
                        // of two items rechecks index 0 with s at 1.
                        i--;
                        s--;
                    }
                }
            }
        }
    }


}

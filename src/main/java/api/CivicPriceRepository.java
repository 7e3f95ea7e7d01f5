/*
 * Reads civic price rights from the account API with an empty VoidReq and emits the
 * CivicPriceRightsBean unwrapped by handleResult. A shared instance is kept in a nested holder.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CivicPriceRightsBean;

import io.reactivex.Observable;

public class CivicPriceRepository {

	public static CivicPriceRepository getInstance() {
		return CivicPriceHolder.instance;
	}

	public Observable<CivicPriceRightsBean> getCivicPriceRights() {
		return ServiceManager.getInstance().getAccountApi().getCivicPriceRights(new VoidReq()).compose(RxHelper.handleResult());
	}

	/**
	 * Its instance is created when this class is first initialized, which happens on the first
	 * getInstance call.
	 */
	public static final class CivicPriceHolder {
		public static final CivicPriceRepository instance = new CivicPriceRepository();
	}

	public CivicPriceRepository() {
	}
}

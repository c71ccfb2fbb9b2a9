/*
 * Bundles a subscription product with its SkuDetails and an optional discounted SkuDetails. At
 * construction it computes a per-unit price, the details to use, and a trial flag.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;
import com.brirelor.wakiex.domain.model.pay.SubscriptionProduct;

public final class SubscriptionOffer {

  public final SubscriptionProduct product;
  public final SkuDetails skuDetails;
  public final SkuDetails discountedSkuDetails;
  public final boolean hasTrial;
  public final long pricePerUnit;
  public final SkuDetails effectiveSkuDetails;

  public SubscriptionOffer(SubscriptionProduct product, SkuDetails skuDetails, SkuDetails discountedSkuDetails) {
    this.product = product;
    this.skuDetails = skuDetails;
    this.discountedSkuDetails = discountedSkuDetails;
    // When the period's b() is true the price per unit is 0; otherwise skuDetails.b() is divided
    // by the period's a().
    this.pricePerUnit = product.getSubscriptionPeriod().b() ? 0L : skuDetails.b() / product.getSubscriptionPeriod().a();
    // The discounted details take precedence whenever they are present.
    this.effectiveSkuDetails = discountedSkuDetails != null ? discountedSkuDetails : skuDetails;
    // The trial flag comes from the product having a discount id, not from either SkuDetails.
    this.hasTrial = product.getDiscountId() != null;
  }

}

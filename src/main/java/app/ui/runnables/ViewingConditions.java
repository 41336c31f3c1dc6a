/*
 * Holds viewing-condition parameters for a color appearance computation and builds one shared
 * DEFAULT instance when the class loads. The static block maps ColorMath's white point through its
 * conversion matrix into three channel values for the white. From the adapting luminance it
 * derives an adaptation degree, per-channel discount factors and a luminance adaptation factor. It
 * compresses the discounted white channels into an achromatic response. The constructor only
 * assigns fields, storing the discountFactors array by reference.
 */
package app.ui.runnables;

import color.ColorMath;

public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float backgroundRatio;
   public final float achromaticResponse;
   public final float backgroundInduction;
   public final float chromaticInduction;
   public final float surroundFactor;
   public final float surroundChroma;
   public final float[] discountFactors;
   public final float luminanceAdaptation;
   public final float luminanceAdaptationRoot;
   public final float lightnessExponent;

   static {
      float[] whitePoint = ColorMath.whitePoint;
      // Adapting luminance is the ColorMath default luminance times 63.66197723675813 / 100; most
      // later steps depend on it.
      float adaptingLuminance = (float)(ColorMath.defaultLuminance() * 63.66197723675813D / 100.0D);
      float[][] matrix = ColorMath.conversionMatrix;
      float whiteX = whitePoint[0];
      float[] firstRow = matrix[0];
      float whiteY = whitePoint[1];
      float whiteZ = whitePoint[2];
      // Each white channel is one matrix row dotted with the white point (X, Y, Z).
      float whiteRed = firstRow[0] * whiteX + firstRow[1] * whiteY + firstRow[2] * whiteZ;
      float[] secondRow = matrix[1];
      float whiteGreen = secondRow[0] * whiteX + secondRow[1] * whiteY + secondRow[2] * whiteZ;
      float[] thirdRow = matrix[2];
      float whiteBlue = whiteX * thirdRow[0] + whiteY * thirdRow[1] + whiteZ * thirdRow[2];
      float surroundOffset;
      float surroundBase;
      if (1.0F >= 0.9D) {
         surroundOffset = 0.100000046F;
         surroundBase = 0.59F;
      } else {
         surroundOffset = 0.12999998F;
         surroundBase = 0.525F;
      }

      // Because 1.0 >= 0.9 holds, the first branch supplies the values, and surround is about
      // 0.69.
      float surround = surroundOffset + surroundBase;
      // Degree is 1 - 0.2777778 * exp((-L - 42) / 92) and rises toward 1 as L grows; for L = 50 it
      // is 1 - 0.2778 * 0.3679, about 0.898.
      float degree = (1.0F - (float)Math.exp((double)((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F) * 1.0F;
      double degreeValue = (double)degree;
      // Clamp the adaptation degree to [0, 1].
      if (degreeValue > 1.0D) {
         degree = 1.0F;
      } else if (degreeValue < 0.0D) {
         degree = 0.0F;
      }

      // Each factor blends full discounting (100 / white channel) with none (1) by degree: degree
      // 1 gives 100 / channel, degree 0 gives 1.
      float[] discount = new float[]{100.0F / whiteRed * degree + 1.0F - degree, 100.0F / whiteGreen * degree + 1.0F - degree, 100.0F / whiteBlue * degree + 1.0F - degree};
      float inverse = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float inverseFourth = inverse * inverse * inverse * inverse;
      float remainder = 1.0F - inverseFourth;
      // With k = 1 / (5L + 1), adaptation is 0.1 * (1 - k^4)^2 * cbrt(5L) + k^4 * L.
      float adaptation = 0.1F * remainder * remainder * (float)Math.cbrt((double)adaptingLuminance * 5.0D) + inverseFourth * adaptingLuminance;
      // ratio is default luminance over the white's Y value. For ratio 0.2 the exponent is 1.48 +
      // 0.447, about 1.927, and induction is 0.725 / 0.7248, about 1.0003.
      float ratio = ColorMath.defaultLuminance() / whitePoint[1];
      double ratioValue = (double)ratio;
      float exponent = (float)Math.sqrt(ratioValue) + 1.48F;
      float induction = 0.725F / (float)Math.pow(ratioValue, 0.2D);
      float[] responses = new float[3];
      // Each response raises the discounted, adapted white channel divided by 100 to the 0.42
      // power.
      responses[0] = (float)Math.pow((double)(discount[0] * adaptation * whiteRed) / 100.0D, 0.42D);
      responses[1] = (float)Math.pow((double)(discount[1] * adaptation * whiteGreen) / 100.0D, 0.42D);
      float blueResponse = (float)Math.pow((double)(discount[2] * adaptation * whiteBlue) / 100.0D, 0.42D);
      responses[2] = blueResponse;
      float redResponse = responses[0];
      float greenResponse = responses[1];
      // Each response r is compressed as 400r / (r + 27.13), and the achromatic response weights
      // red by 2, green by 1 and blue by 0.05, times induction. The same induction fills both
      // induction fields, surroundChroma is fixed at 1, and luminanceAdaptationRoot is adaptation
      // to the 0.25 power.
      DEFAULT = new ViewingConditions(ratio,
              (400.0F * blueResponse / (blueResponse + 27.13F) * 0.05F
              + (redResponse * 400.0F / (redResponse + 27.13F) * 2.0F + greenResponse * 400.0F / (greenResponse + 27.13F))) * induction, induction, induction, surround, 1.0F,
              discount, adaptation, (float)Math.pow((double)adaptation, 0.25D), exponent);
   }

   public ViewingConditions(float backgroundRatio, float achromaticResponse, float backgroundInduction, float chromaticInduction, float surroundFactor, float surroundChroma, float[] discountFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float lightnessExponent) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticResponse = achromaticResponse;
      this.backgroundInduction = backgroundInduction;
      this.chromaticInduction = chromaticInduction;
      this.surroundFactor = surroundFactor;
      this.surroundChroma = surroundChroma;
      this.discountFactors = discountFactors;
      this.luminanceAdaptation = luminanceAdaptation;
      this.luminanceAdaptationRoot = luminanceAdaptationRoot;
      this.lightnessExponent = lightnessExponent;
   }
}

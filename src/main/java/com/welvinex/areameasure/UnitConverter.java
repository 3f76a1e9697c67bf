/*
 * Converts lengths between metric and imperial units, plus two area conversions and two volume
 * conversions. Each method multiplies the input by one fixed factor. The class holds no state, so
 * any instance gives the same results and calls can come in any order. Because each result is the
 * input times a factor, zero maps to zero, signs carry through, and NaN or infinities pass
 * straight through. Some factors are exact definitions and others are rounded to a few digits, so
 * converting there and back need not return the starting value.
 */
package com.welvinex.areameasure;

public class UnitConverter {

    public double convertInchesToYards(double inches) {
        // 0.027778 is 1/36 rounded to six decimals, so 36 inches gives 1.000008 yards rather than
        // exactly 1.
        return inches * 0.027778;
    }

    public double convertNanometersToMiles(double nanometers) {
        // One kilometre is 1e12 nanometres, so this is the factor 0.62137 miles per kilometre
        // scaled down by 1e12; an input of 1e12 gives 0.62137 miles.
        return nanometers * 6.2137e-13;
    }

    public double convertKilometersToInches(double kilometers) {
        // Equals 100000 centimetres divided by 2.54 centimetres per inch.
        return kilometers * 39370.07874;
    }

    public double convertMicrometersToMeters(double micrometers) {
        return micrometers * 0.000001;
    }

    public double convertKilometersToFeet(double kilometers) {
        return kilometers * 3280.839895;
    }

    public double convertNanometersToYards(double nanometers) {
        // This is the metre-to-yard factor 1.0936 scaled by 1e-9, so 1e9 nanometres gives 1.0936
        // yards.
        return nanometers * 0.0000000010936;
    }

    public double convertKilometersToMeters(double kilometers) {
        return kilometers * 1000;
    }

    public double convertYardsToCentimeters(double yards) {
        return yards * 91.44;
    }

    public double convertMetersToNanometers(double meters) {
        return meters * 1000000000;
    }

    public double convertYardsToFeet(double yards) {
        return yards * 3;
    }

    public double convertKilometersToMiles(double kilometers) {
        // 0.621371 is 1/1.609344 rounded, so 1.609344 km gives about 0.99999993 miles.
        return kilometers * 0.621371;
    }

    public double convertYardsToInches(double yards) {
        return yards * 36;
    }

    public double convertMetersToMicrometers(double meters) {
        return meters * 1000000;
    }

    public double convertYardsToKilometers(double yards) {
        // 0.000914 drops the last digit of 0.0009144, so 1000 yards gives 0.914 km, while
        // convertYardsToMeters(1000) gives 914.4 m.
        return yards * 0.000914;
    }

    public double convertMetersToPicometers(double meters) {
        return meters * 1000000000000.0;
    }

    public double convertYardsToMeters(double yards) {
        return yards * 0.9144;
    }

    public double convertKilometersToYards(double kilometers) {
        return kilometers * 1093.613298;
    }

    public double convertYardsToMicrometers(double yards) {
        return yards * 914400.0;
    }

    public double convertKilometersToCentimeters(double kilometers) {
        return kilometers * 100000.0;
    }

    public double convertYardsToMiles(double yards) {
        // 0.000568 is 1/1760 cut to three significant digits, so 1760 yards gives 0.99968 miles
        // rather than 1.
        return yards * 0.000568;
    }

    public double convertMetersToCentimeters(double meters) {
        return meters * 100;
    }

    public double convertYardsToMillimeters(double yards) {
        return yards * 914.4;
    }

    public double convertMetersToFeet(double meters) {
        return meters * 3.280840;
    }

    public double convertYardsToNanometers(double yards) {
        return yards * 914400000.0;
    }

    public double convertMetersToInches(double meters) {
        return meters * 39.370079;
    }

    public double convertMetersToKilometers(double meters) {
        return meters * 0.001;
    }

    public double convertKilometersToMillimeters(double kilometers) {
        return kilometers * 1000000.0;
    }

    public double convertMetersToMiles(double meters) {
        // The factor keeps three significant digits, so 1609.344 m, one mile by
        // convertMilesToMeters, gives 0.999402624 miles.
        return meters * 0.000621;
    }

    public double convertMetersToMillimeters(double meters) {
        return meters * 1000.0;
    }

    public double convertMillimetersToNanometers(double millimeters) {
        return millimeters * 1000000.0;
    }

    public double convertMetersToYards(double meters) {
        // 1.093613 is 1/0.9144 rounded, so 0.9144 m gives about 0.99999973 yards.
        return meters * 1.093613;
    }

    public double convertSquareMetersToHectares(double squareMeters) {
        // There are 10,000 square metres per hectare, so 25,000 gives 2.5;
        // convertHectaresToSquareMeters uses the exact reciprocal factor.
        return squareMeters * 0.0001;
    }

    public double convertMicrometersToFeet(double micrometers) {
        return micrometers * 0.0000032808;
    }

    public double convertMicrometersToInches(double micrometers) {
        return micrometers * 0.00003937;
    }

    public double convertNanometersToMeters(double nanometers) {
        return nanometers * 0.000000001;
    }

    public double convertMillimetersToKilometers(double millimeters) {
        return millimeters * 0.000001;
    }

    public double convertMicrometersToMiles(double micrometers) {
        return micrometers * 0.00000000062137;
    }

    public double convertMillimetersToMeters(double millimeters) {
        return millimeters * 0.001;
    }

    public double convertCentimetersToFeet(double centimeters) {
        return centimeters * 0.032808;
    }

    public double convertCubicMetersToLitres(double cubicMeters) {
        return cubicMeters * 1000.0;
    }

    public double convertCentimetersToInches(double centimeters) {
        return centimeters * 0.393701;
    }

    public double convertMicrometersToYards(double micrometers) {
        return micrometers * 0.0000010936;
    }

    public double convertCentimetersToKilometers(double centimeters) {
        return centimeters * 0.00001;
    }

    public double convertMilesToCentimeters(double miles) {
        return miles * 160934.4;
    }

    public double convertCentimetersToMeters(double centimeters) {
        return centimeters * 0.01;
    }

    public double convertMilesToFeet(double miles) {
        return miles * 5280;
    }

    public double convertHectaresToSquareMeters(double hectares) {
        return hectares * 10000.0;
    }

    public double convertMilesToInches(double miles) {
        return miles * 63360;
    }

    public double convertCentimetersToMiles(double centimeters) {
        return centimeters * 0.0000062137;
    }

    public double convertMilesToKilometers(double miles) {
        return miles * 1.609344;
    }

    public double convertCentimetersToMillimeters(double centimeters) {
        return centimeters * 10;
    }

    public double convertMilesToMeters(double miles) {
        return miles * 1609.344;
    }

    public double convertMetersToTenthMicrometers(double meters) {
        // Counts units of a tenth of a micrometre, 1e7 per metre, so 0.5 gives 5,000,000.
        return meters * 10000000.0;
    }

    public double convertMilesToMicrometers(double miles) {
        return miles * 1609344000.0;
    }

    public double convertCentimetersToYards(double centimeters) {
        return centimeters * 0.010936;
    }

    public double convertMilesToMillimeters(double miles) {
        return miles * 1609344.0;
    }

    public double convertFeetToCentimeters(double feet) {
        return feet * 30.48;
    }

    public double convertMilesToNanometers(double miles) {
        return miles * 1609344000000.0;
    }

    public double convertFeetToKilometers(double feet) {
        // 0.000305 rounds 0.0003048, so 1000 feet gives 0.305 km, against 304.8 m from
        // convertFeetToMeters.
        return feet * 0.000305;
    }

    public double convertMilesToYards(double miles) {
        return miles * 1760;
    }

    public double convertFeetToMeters(double feet) {
        return feet * 0.3048;
    }

    public double convertMillimetersToCentimeters(double millimeters) {
        return millimeters * 0.1;
    }

    public double convertFeetToMicrometers(double feet) {
        return feet * 304800.0;
    }

    public double convertMillimetersToFeet(double millimeters) {
        return millimeters * 0.003281;
    }

    public double convertFeetToMiles(double feet) {
        // 0.000189 cuts 1/5280 (about 0.000189394), so 5280 feet gives 0.99792 miles.
        return feet * 0.000189;
    }

    public double convertMillimetersToInches(double millimeters) {
        return millimeters * 0.03937;
    }

    public double convertFeetToMillimeters(double feet) {
        return feet * 304.8;
    }

    public double convertMicronsToMeters(double microns) {
        // Uses the same factor as convertMicrometersToMeters, since a micron is a micrometre.
        return microns * 0.000001;
    }

    public double convertFeetToNanometers(double feet) {
        return feet * 304800000.0;
    }

    public double convertMicrometersToMillimeters(double micrometers) {
        return micrometers * 0.001;
    }

    public double convertFeetToYards(double feet) {
        // 0.333333 rounds 1/3, so 3 feet gives 0.999999 yards.
        return feet * 0.333333;
    }

    public double convertLitresToMillilitres(double litres) {
        return litres * 1000.0;
    }

    public double convertFeetToInches(double feet) {
        return feet * 12;
    }

    public double convertMillimetersToMiles(double millimeters) {
        return millimeters * 0.00000062137;
    }

    public double convertInchesToCentimeters(double inches) {
        return inches * 2.54;
    }

    public double convertMetresToMicrons(double metres) {
        return metres * 1000000.0;
    }

    public double convertInchesToFeet(double inches) {
        // Evaluates left to right as (inches * 1) / 12, a division by 12 instead of a rounded
        // factor, so 18 inches gives exactly 1.5.
        return inches * 1 / 12;
    }

    public double convertMillimetersToYards(double millimeters) {
        return millimeters * 0.001094;
    }

    public double convertInchesToKilometers(double inches) {
        return inches * 0.0000254;
    }

    public double convertMicronsToDecameters(double microns) {
        // One decametre is 10 m, or 1e7 microns, so 1e7 microns gives 1.
        return 0.0000001 * microns;
    }

    public double convertInchesToMeters(double inches) {
        return inches * 0.0254;
    }

    public double convertNanometersToFeet(double nanometers) {
        return nanometers * 0.0000000032808;
    }

    public double convertInchesToMicrometers(double inches) {
        return inches * 25400;
    }

    public double convertNanometersToInches(double nanometers) {
        return nanometers * 0.00000003937;
    }


    public double convertInchesToMiles(double inches) {
        // 0.000015783 approximates 1/63360, so 63360 inches gives about 1.0000109 miles.
        return inches * 0.000015783;
    }

    public double convertPicometersToMeters(double picometers) {
        return picometers * 0.0000000000010000;
    }

    public double convertInchesToMillimeters(double inches) {
        return inches * 25.4;
    }

    public double convertMicrometersToKilometers(double micrometers) {
        return micrometers * 0.000000001;
    }

    public double convertInchesToNanometers(double inches) {
        return inches * 25400000.0;
    }

    public double convertMicronsToMillimeters(double microns) {
        return 0.001 * microns;
    }
}

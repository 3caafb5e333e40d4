/*
 * Holds the static tip strings and returns one at random; both activities call getTips for their
 * floating-button snackbars.
 */
package com.torlaria.cppprowess;

public class Util {

    public static String [] tips = {"C++ is Object Oriented Prog Language.",
    "C++ was developed by Bjarne Stroustrup.","C++ is standardized by ISO.","C++ follows ASCII character set.",
    "main function is entry point of C++ Code.", "class is a blueprint for object.","object is an instance of class.",
    "Size of Empty class  is 1 byte.","bool and string are new data-type in C++.","Through Encapsulation we can achieve information-hiding.",
    "friend function can access all members of class.","new keyword is use for dynamic memory allocation.",
    "delete keyword is use for memory de-allocation.","Destructor can not be overload.","Constructors can not be override.",
    "We can create virtual destructor in class.","this pointer represent the current object of class.",
    "static members of class are object independent.","static data-member creates only once in memory.",
    "static function can not access non-static members of a class.","C++ supports operator overloading.",
    "C++ supports dynamic binding.","A class can acquire the properties of other class using Inheritance.",
    "We can create class within a class called Nested class."};

    public Util() {
    }

    public static String getTips(){
        // Math.random returns a value in [0, 1), so scaling by the 24-entry length and truncating
        // gives 0 to 23, e.g. 0.5 gives 12. The array must not be empty, since a length of 0 would
        // make the index 0 and tips[0] would throw.
        int x = (int)(Math.random()*tips.length);

        return tips[x];
    }
}

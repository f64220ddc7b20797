/*
 * Command-line greenDAO generator that defines schema version 1 in package greenDaoBean with a
 * single HttpBean entity. It writes the generated classes under lib_base/src/main/java-gen, and
 * any failure is printed instead of rethrown.
 */
package com.example;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class MyClass {
    public static void main(String[] args) {
        try {
            Schema schema = new Schema(1, "greenDaoBean");
            addTableTist(schema);
            new DaoGenerator().generateAll(schema, "./lib_base/src/main/java-gen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addTableTist(Schema schema) {
        Entity user = schema.addEntity("HttpBean");
        // HttpBean gets an autoincrement id as its key, a non-null unique url and a nullable
        // result string.
        user.addIdProperty().autoincrement();
        user.addStringProperty("url").notNull().unique();
        user.addStringProperty("result");
    }
}

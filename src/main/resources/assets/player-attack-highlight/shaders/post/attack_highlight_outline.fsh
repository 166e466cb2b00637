#version 330

uniform sampler2D SceneSampler;
uniform sampler2D MaskSampler;

layout(std140) uniform OutlineData {
    int Width;
    float FillOpacity;
    int ShapeMode;
    float GlowMultiplier;
};

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec4 scene = texture(SceneSampler, texCoord);
    vec4 mask = texture(MaskSampler, texCoord);
    // Inside the mask: the mask colour over the scene at the fill opacity.
    if (mask.a > 0.0) {
        fragColor = vec4(mix(scene.rgb, mask.rgb, FillOpacity * mask.a), scene.a);
        return;
    }
    // Shape mode 2 also outlines the mask: a texel within Width pixels of it takes its colour,
    // brightened by the glow multiplier.
    if (ShapeMode == 2) {
        vec2 texel = 1.0 / vec2(textureSize(MaskSampler, 0));
        for (int x = -Width; x <= Width; x++) {
            for (int y = -Width; y <= Width; y++) {
                vec4 near = texture(MaskSampler, texCoord + vec2(x, y) * texel);
                if (near.a > 0.0 && x * x + y * y <= Width * Width) {
                    fragColor = vec4(mix(scene.rgb, min(near.rgb * GlowMultiplier, vec3(1.0)), near.a), scene.a);
                    return;
                }
            }
        }
    }
    fragColor = scene;
}
